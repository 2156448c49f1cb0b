/*
 * ListView adapter whose row count follows the given string list, while every row shows the fixed
 * icon text "日" and the label "日报". The list's strings are only returned by getItem. The
 * constructor loads three background drawables once, and getView cycles through them by position.
 */
package com.mivator.performance.view.journal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;

import java.util.ArrayList;

public class JournalManagerListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> dataList;
    private ArrayList<Drawable> iconBg;

    /**
     * The three backgrounds are loaded here so getView only picks among existing Drawable objects.
     */
    public JournalManagerListAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        iconBg = new ArrayList<>();
        iconBg.add(context.getResources().getDrawable(R.drawable.write_journal_icon2c_item_bg));
        iconBg.add(context.getResources().getDrawable(R.drawable.write_journal_icon3a_item_bg));
        iconBg.add(context.getResources().getDrawable(R.drawable.write_journal_icon15_item_bg));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and caches the two TextViews only for a new row. A recycled row gets its
        // ViewHolder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.journal_manager_content_item_layout, null);
            viewHolder.icon = (TextView) convertView.findViewById(R.id.journal_manager_content_item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.journal_manager_content_item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position % 3 picks the background, so position 4 gives 1 and the second drawable.
        // Positions are never negative, so one branch always matches.
        if (position % 3 == 0) {
            viewHolder.icon.setBackground(iconBg.get(0));
        } else if (position % 3 == 1) {
            viewHolder.icon.setBackground(iconBg.get(1));
        } else if (position % 3 == 2) {
            viewHolder.icon.setBackground(iconBg.get(2));
        }
        viewHolder.icon.setText("日");
        viewHolder.name.setText("日报");
        return convertView;
    }

    static class ViewHolder {
        TextView icon, name;
    }
}
