/*
 * Lists appeal entries held in three parallel lists (module names, module ids and scores) that
 * share indices. Each row shows a name with its score, and its delete button removes that index
 * from all three lists and then calls BoHuiAppealView.refreshCoreList so the owning view can
 * redraw.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.view.performance.view.BoHuiAppealView;

import java.util.ArrayList;

/**
 * 被考核申诉
 *
 */
public class ShengSuGistAdapter extends BaseAdapter {
    private Context context;
    /**
     * moduleName, moduleId and scoreList must stay the same length and in the same order; getCount
     * uses only moduleName's size.
     */
    private ArrayList<String> moduleName;
    private ArrayList<String> scoreList;
    private ArrayList<String> moduleId;
    /**
     * Owner of the lists, called back after a deletion because the adapter does not refresh
     * itself.
     */
    private BoHuiAppealView boHuiAppealView;

    public ShengSuGistAdapter(BoHuiAppealView boHuiAppealView, Context context, ArrayList<String> moduleName, ArrayList<String> moduleId, ArrayList<String> scoreList) {
        this.boHuiAppealView = boHuiAppealView;
        this.context = context;
        this.moduleName = moduleName;
        this.moduleId = moduleId;
        this.scoreList = scoreList;
    }

    @Override
    public int getCount() {
        return moduleName.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.sheng_su_gist_list_item, null);
            holder.content = (TextView) convertView.findViewById(R.id.sheng_su_text);
            holder.delete = (TextView) convertView.findViewById(R.id.sheng_su_button_delete);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Joins name and score with the points suffix, so name "Quality" with score "10" shows as
        // "Quality(10分)".
        holder.content.setText(moduleName.get(position).toString() + "(" + scoreList.get(position).toString() + "分)");

        // The click handler is set again on every bind, so a recycled row deletes the position it
        // currently shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same index is removed from all three lists so their entries stay aligned.
                moduleName.remove(position);
                moduleId.remove(position);
                scoreList.remove(position);
                boHuiAppealView.refreshCoreList();

            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView content;
        TextView delete;

    }
}
