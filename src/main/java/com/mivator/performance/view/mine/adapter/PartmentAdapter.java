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
 * The departments to pick from, one name a row.
 */
public class PartmentAdapter extends BaseAdapter {
    private Context context;
    private List<PartmentBean.ChildrenBean> partments;

    public PartmentAdapter(Context context, List<PartmentBean.ChildrenBean> partments) {
        this.context = context;
        this.partments = partments;
    }

    @Override
    public int getCount() {
        return partments == null ? 0 : partments.size();
    }

    @Override
    public Object getItem(int position) {
        return partments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_partment_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.select_partment_item_name)).setText(partments.get(position).getName());
        return convertView;
    }
}
