/*
 * Turns a list of date records into text rows for a list view, one row per record, reusing a row
 * the list hands back instead of inflating a new one. The row text comes from label, so a subclass
 * changes only the wording, as the year adapter does, while counting, lookup and row reuse stay
 * here.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;

import java.util.List;

/**
 * One row a month that has published checks, shown as "2017年5月". A row's position
 * indexes the same list the fragment reads on a click.
 */
public class MonthStatsticsAdapter extends BaseAdapter {
    private Context context;
    private List<StatisticsDateBean.DataBean> dates;

    public MonthStatsticsAdapter(Context context, List<StatisticsDateBean.DataBean> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getCount() {
        // The list is read without a null check, so the constructor must get a non-null list, even
        // if it is empty.
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it stays valid only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row inflated once comes back as convertView, so reuse only resets the text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_statistics_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.performance_statistics_item_text)).setText(label(dates.get(position)));
        return convertView;
    }

    /** The row's text. */
    protected String label(StatisticsDateBean.DataBean bean) {
        return bean.get_id().getYear() + "年" + bean.get_id().getMonth() + "月";
    }
}
