/*
 * Expandable list adapter for department scores. Groups are departments, showing the name and a
 * count in parentheses. An unfinished department shows a checkbox whose state lives in the
 * departmentCheck map, keyed by group position. A finished department shows its grade instead, and
 * a tap on it is forwarded to the listener set through setOnItemDeleteClickListener. Children are
 * the department's assessed entries, showing a name and either a grade or "进行中".
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.PersonScoreBean;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每个部门用户列表的adapter
 */
public class DepartmentScoreAdapter extends BaseExpandableListAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<PersonScoreBean.DataBean.DepartmentPerformanceArrayBean> personScoreList;
    /**
     * The constructor replaces this map with the caller's, so checkbox changes are written
     * straight into a map the caller also holds.
     */
    private Map<Integer, Boolean> departmentCheck = new HashMap<>();

    public DepartmentScoreAdapter(Context context, List<PersonScoreBean.DataBean.DepartmentPerformanceArrayBean> personScoreList, Map<Integer, Boolean> departmentCheck) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personScoreList = personScoreList;
        this.departmentCheck = departmentCheck;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return personScoreList.get(groupPosition).getPassive().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        return personScoreList.get(groupPosition).getPassive().size();
    }

    public Object getGroup(int groupPosition) {
        return personScoreList.get(groupPosition);
    }

    public int getGroupCount() {
        return personScoreList.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // Declared final so the checkbox listener below can reach the holder of the view it is
        // bound to.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_department_list_parent_item, null);

            holder.name = (TextView) convertView
                    .findViewById(R.id.performance_check_department_list_parent_item_name);
            holder.dete = (TextView) convertView
                    .findViewById(R.id.performance_check_department_list_parent_item_dete);
            holder.over = (TextView) convertView.findViewById(R.id.performance_check_department_list_child_item_score);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.performance_check_department_list_child_item_rb);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(personScoreList.get(groupPosition).getDepartment_name());
        holder.dete.setText("(" + personScoreList.get(groupPosition).getCount() + ")");
        //判断是否进行中，完成了则隐藏单选按钮，
        if (!personScoreList.get(groupPosition).isDepartment_status()) {
            holder.over.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on every bind, so it always captures the
            // position the recycled view currently shows.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The map must hold an entry for every unfinished department position before a
                    // tap, because a missing key unboxes null and throws. The map value, not the
                    // widget's own toggle, decides the new state, and the checkbox is then forced
                    // to match it.
                    if (departmentCheck.get(groupPosition)) {
                        holder.checkBox.setChecked(false);
                        departmentCheck.put(groupPosition, false);
                    } else {
                        holder.checkBox.setChecked(true);
                        departmentCheck.put(groupPosition, true);
                    }
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.over.setVisibility(View.VISIBLE);
            // The grade is formatted to one decimal and followed by an arrow, for example 86.5
            // becomes "86.5分 >".
            holder.over.setText(doubleToString(personScoreList.get(groupPosition).getDepartment_grade()) + "分" + " >");
            holder.over.setTextColor(context.getResources().getColor(R.color.gray_99));
            holder.over.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the group position; a listener must be set before any finished
                    // department is tapped, since the field starts as null.
                    mOnItemDeleteListener.onDeleteClick(groupPosition);
                }
            });
        }

        // Restores the checked state from the map for recycled views. If the map has no entry for
        // this position, the checkbox keeps whatever state the reused view last had.
        for (Integer key : departmentCheck.keySet()) {
            if (key == groupPosition) {
                boolean selected = departmentCheck.get(key);
                holder.checkBox.setChecked(selected);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ViewChildHolder holder = null;
        if (convertView == null) {
            holder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_person_list_child_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.performance_check_person_list_child_item_name);
            holder.score = (TextView) convertView
                    .findViewById(R.id.performance_check_person_list_child_item_score);
            convertView.setTag(holder);

        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }
        // The entry's nested passive object supplies the displayed name.
        holder.userName.setText(personScoreList.get(groupPosition).getPassive().get(childPosition).getPassive().getName());
        // Only status code 2 shows the numeric grade in gray; every other status shows "进行中" in
        // green.
        if (personScoreList.get(groupPosition).getPassive().get(childPosition).getStatus() == 2) {
            holder.score.setText(doubleToString(personScoreList.get(groupPosition)
                    .getPassive().get(childPosition).getGrade()) + "分");
            holder.score.setTextColor(context.getResources().getColor(R.color.gray_99));
        } else {
            holder.score.setText("进行中");
            holder.score.setTextColor(context.getResources().getColor(R.color.green_text));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stays null until setOnItemDeleteClickListener is called.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     * Receives the group position of the finished department whose grade was tapped.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    static class ViewHolder {
        TextView name;
        TextView dete;
        TextView over;
        CheckBox checkBox;
    }

    static class ViewChildHolder {
        TextView userName, score;
    }

    /**
     * Same one-decimal, half-even, locale-dependent formatting as in BeiCheckPersonDetailAdapter,
     * so 7 shows as "7.0".
     */
    public static String doubleToString(double d) {
        DecimalFormat numberFormat = new DecimalFormat("0.0");
        return numberFormat.format(d);
    }

}
