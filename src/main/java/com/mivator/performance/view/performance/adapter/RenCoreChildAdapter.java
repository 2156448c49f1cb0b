/*
 * Shows a list of CheckPerformanceCoreBean entries as single text rows, each row showing the
 * entry's content after a leading asterisk. Recycled rows keep their TextView in a ViewHolder
 * stored as the view's tag, so the layout is only inflated for new rows.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.CheckPerformanceCoreBean;

import java.util.List;

class RenCoreChildAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    /**
     * Held by reference and read on each getCount and getView, so its size must not change without
     * the owning list view being told.
     */
    private List<CheckPerformanceCoreBean> coreChildList;

    public RenCoreChildAdapter(Context context, List<CheckPerformanceCoreBean> coreChildList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.coreChildList = coreChildList;
    }

    @Override
    public int getCount() {
        return coreChildList.size();

    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the bean, as does getItemId.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new layout is inflated and its
        // holder attached; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.performance_bei_check_list_child_child, null);
            holder.gist = (TextView) convertView.findViewById(R.id.performance_bei_check_list_child_child_gist);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Adds the marker in front of the content, so content "Attendance" shows as "*Attendance".
        holder.gist.setText("*"+coreChildList.get(position).getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView gist;
    }

}
