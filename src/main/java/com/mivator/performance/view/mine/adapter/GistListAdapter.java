package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;

import java.util.List;

/**
 * Key points (of an indicator, a scored item or an appealed item), read only, one text a row. Each screen's points are their own
 * bean type, so a subclass says how to read a point's content.
 */
public abstract class GistListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> gists;

    protected GistListAdapter(Context context, List<T> gists) {
        this.context = context;
        this.gists = gists;
    }

    /** The point's text. */
    protected abstract String content(T gist);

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
        ((TextView) convertView.findViewById(R.id.gist_list_item_text)).setText(content(gists.get(position)));
        return convertView;
    }
}
