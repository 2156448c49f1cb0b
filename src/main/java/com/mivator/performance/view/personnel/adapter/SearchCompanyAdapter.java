/*
 * Rows come from dataList by position; a row view is inflated only when the list offers none to
 * reuse, and the name is set again on each call so a reused row shows its current company.
 */
package com.mivator.performance.view.personnel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;

import java.util.List;

/**
 * The companies found by name, one row with the company's name each.
 */
public class SearchCompanyAdapter extends BaseAdapter {
    private Context context;
    private List<SearchCompanyBean.DataBean> dataList;

    public SearchCompanyAdapter(Context context, List<SearchCompanyBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Only swaps the reference; nothing here calls notifyDataSetChanged, so the caller must do
     * that for the rows to change.
     */
    public void setDataList(List<SearchCompanyBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // The constructor and setDataList need a non-null list, possibly empty, or this call
        // throws.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_company_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.search_company_item_name);
        name.setText(dataList.get(position).getName());
        return convertView;
    }
}
