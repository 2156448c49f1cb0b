/*
 * sheetNames and sheetIds are parallel lists held by reference and shared with the owning screen:
 * the adapter removes from them in place, so the screen sees each deletion, and the rows follow
 * from sheetNames alone. After a delete it calls schemeView.refreshCoreList.
 */
package com.mivator.performance.view.scheme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.view.scheme.view.SchemeView;

import java.util.List;

/**
 * The sheets chosen for a scheme, "department-name" a row. Deleting a row drops the name and the
 * sheet id at its index and lets the screen refresh.
 */
public class CheckSheetsAdapter extends BaseAdapter {
    private Context context;
    private SchemeView schemeView;
    private List<String> sheetNames;
    private List<String> sheetIds;

    public CheckSheetsAdapter(Context context, SchemeView schemeView, List<String> sheetNames, List<String> sheetIds) {
        this.context = context;
        this.schemeView = schemeView;
        this.sheetNames = sheetNames;
        this.sheetIds = sheetIds;
    }

    @Override
    public int getCount() {
        return sheetNames.size();
    }

    @Override
    public Object getItem(int position) {
        return sheetNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_sheets_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.check_sheets_item_name)).setText(sheetNames.get(position));
        // A new listener is set each time the row is bound, so a reused row deletes at its current
        // position, not one it showed before.
        convertView.findViewById(R.id.check_sheets_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetNames.remove(position);
                // The guard lets the id list be shorter than the name list; without it a name with
                // no id would throw IndexOutOfBoundsException. E.g. names [a, b, c] and ids [1,
                // 2]: deleting position 2 removes only c.
                if (position < sheetIds.size()) {
                    sheetIds.remove(position);
                }
                // This adapter never calls notifyDataSetChanged itself, so refreshing the rows
                // after a delete is left to refreshCoreList.
                schemeView.refreshCoreList();
            }
        });
        return convertView;
    }
}
