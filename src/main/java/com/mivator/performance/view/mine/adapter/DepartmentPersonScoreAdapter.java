/*
 * Shows an expandable list in which each group is a department with its member count in
 * parentheses, and each child is an assessed person with a score or an in-progress label. Children
 * come from each group's getPassive list. Group and child ids are plain positions and hasStableIds
 * returns false, so ids carry no identity across data changes. Row views are reused through the
 * tag-held holders.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;

import java.text.DecimalFormat;
import java.util.List;

public class DepartmentPersonScoreAdapter extends BaseExpandableListAdapter {

    LayoutInflater mInflater;
    Context context;
    private List<PartmentMemberScoreBean.DataBean> personScoreList;

    public DepartmentPersonScoreAdapter(Context context, List<PartmentMemberScoreBean.DataBean> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personScoreList = list;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the group's getPassive entries; each entry has its own getPassive holding
        // the person.
        return personScoreList.get(groupPosition).getPassive().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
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
        ViewHolder holder;
        // Reused group views keep their holder in the tag, so lookups happen only on first
        // inflation.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_jing_list_parent_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.performance_check_jing_list_parent_item_name);
            holder.dete = (TextView) convertView.findViewById(R.id.performance_check_jing_list_parent_item_dete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(personScoreList.get(groupPosition).getDepartment_name());
        // Example: a count of 5 is shown as "(5)".
        holder.dete.setText("(" + personScoreList.get(groupPosition).getCount() + ")");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder holder;
        if (convertView == null) {
            holder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_jing_list_child_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.performance_check_jing_list_child_item_name);
            holder.score = (TextView) convertView.findViewById(R.id.performance_check_jing_list_child_item_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }
        holder.userName.setText(personScoreList.get(groupPosition).getPassive().get(childPosition).getPassive().getName());
        // Status 2 shows the grade with one decimal in gray, for example 87 as "87.0分 >"; any
        // other status shows the in-progress label in green.
        if (personScoreList.get(groupPosition).getPassive().get(childPosition).getStatus() == 2){
            holder.score.setText(doubleToString(personScoreList.get(groupPosition).getPassive().get(childPosition).getGrade()) + "分 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.dark_gray_font));
        }else{
            holder.score.setText("进行中 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.green_text));
        }

        return convertView;
    }

    /**
     * DecimalFormat "0.0" always keeps one decimal and rounds half-even: 3 gives "3.0" and 87.25
     * gives "87.2".
     */
    public static String doubleToString(double num) {
        //保留一位小数，不足位补0
        return new DecimalFormat("0.0").format(num);
    }

    /**
     * Returning true lets child rows be selected, so child click listeners on the list receive
     * taps.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {
        TextView name;
        TextView dete;
    }

    static class ViewChildHolder {
        TextView userName;
        TextView score;
    }

}
