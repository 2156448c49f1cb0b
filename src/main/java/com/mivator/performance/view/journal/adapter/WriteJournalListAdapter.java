/*
 * Backs a ListView of journal types, each shown as a name beside a text badge. The badge
 * background cycles through three drawables loaded once in the constructor, chosen by position
 * modulo 3, and the badge text is the first character of the name.
 */
package com.mivator.performance.view.journal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.journal.JournalManagerListBean;

import java.util.ArrayList;

public class WriteJournalListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JournalManagerListBean.DataBean> dataList;
    /**
     * Three backgrounds in cycle order; getView only reads indexes 0 to 2, so the order here sets
     * which rows get which background.
     */
    private ArrayList<Drawable> iconBg;

    public WriteJournalListAdapter(Context context, ArrayList<JournalManagerListBean.DataBean> dataList) {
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
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Views are looked up once and kept in the tag, so recycled rows skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.write_journal_content_item_layout, null);
            holder.icon = (TextView) convertView.findViewById(R.id.write_journal_content_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.write_journal_content_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // List positions are non-negative, so index is 0, 1 or 2 and one branch matches: position
        // 4 gives 1 and the second background, position 6 gives 0 and the first.
        int index = position % 3;
        if ((index) == 0) {
            holder.icon.setBackground(iconBg.get(0));
        } else if ((index) == 1) {
            holder.icon.setBackground(iconBg.get(1));
        } else if ((index) == 2) {
            holder.icon.setBackground(iconBg.get(2));
        }
        // Non-empty names put their first character on the icon. Empty and null names clear the
        // icon text.
        if (!TextUtils.isEmpty(dataList.get(position).getDisplayName())) {
            holder.icon.setText(dataList.get(position).getDisplayName().substring(0, 1));
        } else {
            holder.icon.setText("");
        }
        // The full name goes in the text view beside the badge, whatever the badge shows.
        holder.name.setText(dataList.get(position).getDisplayName());
        return convertView;
    }

    static class ViewHolder {
        TextView icon;
        TextView name;

    }

}
