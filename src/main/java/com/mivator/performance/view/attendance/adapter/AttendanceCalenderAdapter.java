/*
 * Fills a plain list with one row per task record: its name, a duration with a unit suffix, and a
 * start-to-end range. Server timestamps in yyyy-MM-dd HH:mm:ss form are parsed with dateFormat and
 * printed again with dots. The time is kept for hourly records and dropped for day-based ones. Row
 * views are recycled through a ViewHolder kept in each view's tag.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AttendanceCalenderAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;
    /**
     * Held by reference, so the caller's edits show after notifyDataSetChanged.
     */
    private List<QueryTaskByDateBean.DataBeanX.DataBean> dataList;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm小时ss分钟");

    public AttendanceCalenderAdapter(
            Context context,
            List<QueryTaskByDateBean.DataBeanX.DataBean> dataList
    ) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        // The row count follows the list size; getItem and getItemId both return the position
        // itself.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;

        // A new row is inflated and its three text views looked up only when no recycled view is
        // offered; otherwise the holder stored in the tag saves the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.attendance_calender_list_item_layout, null);
            holder.name = convertView.findViewById(R.id.tv_fragment_attendance_list_item_name);
            holder.hour = convertView.findViewById(R.id.tv_fragment_attendance_list_item_hour);
            holder.time = convertView.findViewById(R.id.tv_fragment_attendance_list_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(dataList.get(position).getName());
        try {
            // The full date-and-time range is written first; the day-based branches below
            // overwrite it with dates only.
            holder.time.setText(simpleDateFormat.format(dateFormat.parse(dataList.get(position).getStart_time())) + " - " + simpleDateFormat.format(dateFormat.parse(dataList.get(position).getEnd_time())));
            if (dataList.get(position).getUnit() == 2) {
                holder.hour.setText(dataList.get(position).getDuration() + "小时");
            } else if (dataList.get(position).getUnit() == 4) {
                // The int cast drops any fraction, so a duration of 2.5 shows as 2天.
                holder.hour.setText((int) dataList.get(position).getDuration() + "天");
                holder.time.setText(dayDateFormat.format(dateFormat.parse(dataList.get(position).getStart_time())) + " - " + dayDateFormat.format(dateFormat.parse(dataList.get(position).getEnd_time())));
            } else if (dataList.get(position).getUnit() == 8) {
                // Here the stored duration is halved, so 3 shows as 1.5天.
                holder.hour.setText(dataList.get(position).getDuration() / 2.0 + "天");
                holder.time.setText(dayDateFormat.format(dateFormat.parse(dataList.get(position).getStart_time())) + " - " + dayDateFormat.format(dateFormat.parse(dataList.get(position).getEnd_time())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static
    class ViewHolder {
        TextView name;
        TextView hour;
        TextView time;
    }
}
