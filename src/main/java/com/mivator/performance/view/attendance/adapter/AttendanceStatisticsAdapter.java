/*
 * Shows each statistics entry as a row with its type name and its count. Rows are recycled through
 * a holder kept in the view's tag.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.FindUserReportBean;

import java.util.ArrayList;

/**
 * The statistics rows of the attendance management screen: one kind of record with its count,
 * e.g. "迟到" and "3人次".
 */
public class AttendanceStatisticsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FindUserReportBean.DataBean> dataList;

    /**
     * The list is kept, not copied, so the screen refills it and only notifies.
     */
    public AttendanceStatisticsAdapter(Context context, ArrayList<FindUserReportBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so changes to it show after the screen notifies the
        // adapter.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two text views are found once; a recycled row takes them
        // back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.attendance_statistics_item_layout, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.attendance_statistics_item_name);
            holder.value = convertView.findViewById(R.id.attendance_statistics_item_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(dataList.get(position).getTypeName());
        // The count is shown with the suffix "人次", so a value of 3 reads "3人次".
        holder.value.setText(dataList.get(position).getValue() + "人次");
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView value;
    }
}
