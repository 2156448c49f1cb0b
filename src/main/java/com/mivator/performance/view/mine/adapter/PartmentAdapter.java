/*
 * Shows departments as a list of name rows, reusing rows the list hands back. getCount, getItem
 * and getView all read the one list given to the constructor, so a position means the same
 * department in each of them.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.PartmentBean;

import java.util.List;

/**
 * A list of departments to pick from, one row with the department's name each; the row's
 * position indexes the list it was given.
 */
public class PartmentAdapter extends BaseAdapter {
    private Context context;
    private List<PartmentBean.ChildrenBean> partmentList;

    public PartmentAdapter(Context context, List<PartmentBean.ChildrenBean> partmentList) {
        this.context = context;
        this.partmentList = partmentList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a picker built before the departments load shows zero
        // rows instead of failing.
        return partmentList == null ? 0 : partmentList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null or range check here; the list only asks for positions below getCount,
        // which is 0 for a null list.
        return partmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.partment_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.partment_item_name);
        // Only the name is set; a reused row keeps its other views as the layout left them.
        name.setText(partmentList.get(position).getName());
        return convertView;
    }
}
