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

/**
 * The key points of one scored item, read only, one text a row.
 */
public class GistListAdapter extends BaseAdapter {
    private Context context;
    private List<CheckPerformanceCoreBean> gists;

    public GistListAdapter(Context context, List<CheckPerformanceCoreBean> gists) {
        this.context = context;
        this.gists = gists;
    }

    @Override
    public int getCount() {
        return gists == null ? 0 : gists.size();
    }

    @Override
    public Object getItem(int position) {
        return gists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gist_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.gist_list_item_text)).setText(gists.get(position).getContent());
        return convertView;
    }
}
