/*
 * Fills the apply popup with one row per approval process in the list, showing its name and an
 * icon chosen by its type. Rows are recycled through a holder stored in the view tag.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;

import java.util.List;

/**
 * Rows of the calendar's apply popup: one per request type the company set up, with the icon
 * of its type (2 leave, 4 overtime, 8 missed punch, 16 go-out, 32 business trip) and its name.
 */
public class CheckInCalendarPopWindowAdapter extends BaseAdapter {

    private Context context;
    private List<ApprovalProcessBean.DataBean> dataList;

    public CheckInCalendarPopWindowAdapter(Context context, List<ApprovalProcessBean.DataBean> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its views; a recycled one reuses the holder
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.calender_apply_item_layout, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.calender_apply_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.calender_apply_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(dataList.get(position).getName());
        // The type selects the icon: 2, 4, 8, 16 and 32 each have their own image.
        switch (dataList.get(position).getType()) {
            case 2:
                holder.icon.setImageResource(R.mipmap.qingjia);
                break;
            case 4:
                holder.icon.setImageResource(R.mipmap.jiaban);
                break;
            case 8:
                holder.icon.setImageResource(R.mipmap.buka);
                break;
            case 16:
                holder.icon.setImageResource(R.mipmap.waichu);
                break;
            case 32:
                holder.icon.setImageResource(R.mipmap.chuchai);
                break;
            // Any other type clears the icon, so a recycled row never keeps the icon of the
            // process it showed before.
            default:
                holder.icon.setImageDrawable(null);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
