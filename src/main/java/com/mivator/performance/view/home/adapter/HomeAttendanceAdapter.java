/*
 * Adapts a list of attendance entries for a ListView. Each row shows an entry's type name and its
 * numeric value as text.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;

import java.util.List;

/**
 * The home screen's list of the user's own attendance of the month: one row per kind (e.g. 迟到) with its count.
 */
public class HomeAttendanceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, so a change to the caller's list shows after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<AttendanceThisMonthBean.DataBean> dataList;

    public HomeAttendanceAdapter(Context context, List<AttendanceThisMonthBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are set again below, so no old values
        // remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_attendance_item_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.home_attendance_item_name)).setText(dataList.get(position).getTypeName());
        ((TextView) convertView.findViewById(R.id.home_attendance_item_value)).setText(String.valueOf(dataList.get(position).getValue()));
        return convertView;
    }
}
