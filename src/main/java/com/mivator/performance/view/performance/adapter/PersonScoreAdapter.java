/*
 * Feeds an expandable list in which each group is one department entry and each child is one of
 * that department's passive entries. Entries are read straight from the list given to the
 * constructor or setDataList. Group rows show the department name, the count in parentheses and an
 * arrow matching the expanded state. Child rows show the person and module names, followed by
 * either a one-decimal grade or an in-progress label. Views are recycled through holder objects
 * kept in each view's tag.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.PersonScoreBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 个人-绩效考核
 */
public class PersonScoreAdapter extends BaseExpandableListAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<PersonScoreBean.DataBean.PersonPerformanceArrayBean> personScoreList;

    public PersonScoreAdapter(Context context, List<PersonScoreBean.DataBean.PersonPerformanceArrayBean> personScoreList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personScoreList = personScoreList;
    }

    /**
     * Only swaps the reference; the caller has to call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setDataList(List<PersonScoreBean.DataBean.PersonPerformanceArrayBean> personScoreList) {
        this.personScoreList = personScoreList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return personScoreList.get(groupPosition).getPassive().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return personScoreList.get(groupPosition).getPassive().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return personScoreList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return personScoreList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_person_list_parent_item, null);
            vh.name = (TextView) convertView.findViewById(R.id.performance_check_person_list_parent_item_name);
            vh.dete = (TextView) convertView.findViewById(R.id.performance_check_person_list_parent_item_dete);
            vh.img = (ImageView) convertView.findViewById(R.id.performance_check_person_list_parent_item_view);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The arrow is set on every bind because a recycled view may come from a group in the
        // other state.
        if (isExpanded) {
            vh.img.setImageResource(R.mipmap.up);
        } else {
            vh.img.setImageResource(R.mipmap.backarrowdown);
        }
        vh.name.setText(personScoreList.get(groupPosition).getDepartment_name());
        vh.dete.setText("(" + personScoreList.get(groupPosition).getCount() + ")");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder vch;
        if (convertView == null) {
            vch = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_person_list_child_item, null);
            vch.userName = (TextView) convertView.findViewById(R.id.performance_check_person_list_child_item_name);
            vch.score = (TextView) convertView.findViewById(R.id.performance_check_person_list_child_item_score);
            convertView.setTag(vch);
        } else {
            vch = (ViewChildHolder) convertView.getTag();
        }
        vch.userName.setText(personScoreList.get(groupPosition).getPassive().get(childPosition).getPassive().getName() + " - " + personScoreList.get(groupPosition).getPassive().get(childPosition).getPerformance_module().getName());
        // A finished entry shows its grade with one decimal, e.g. 85 as "85.0分 >", in dark gray;
        // otherwise a green in-progress label. Both branches set the color, so a recycled row
        // never keeps the previous row's color.
        if (personScoreList.get(groupPosition).getPassive().get(childPosition).isStatus()) {
            vch.score.setText(doubleToString(personScoreList.get(groupPosition).getPassive().get(childPosition).getGrade()) + "分" + " >");
            vch.score.setTextColor(context.getResources().getColor(R.color.dark_gray_font));
        } else {
            vch.score.setText("进行中" + " >");
            vch.score.setTextColor(context.getResources().getColor(R.color.green_text));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {
        TextView name;
        TextView dete;
        ImageView img;
    }

    static class ViewChildHolder {
        TextView userName;
        TextView score;
    }

    /**
     * Always one decimal place, e.g. 90 becomes "90.0".
     */
    public static String doubleToString(double num) {
        //保留一位小数，不足位补0
        return new DecimalFormat("0.0").format(num);
    }
}
