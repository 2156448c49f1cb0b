/*
 * Feeds an expandable list from the month report, one group per entry and one child per detail
 * record. Group rows show the name and count; child rows show the day of the record.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.MonthReportBean;

import java.util.List;

/**
 * The month report: one group per kind (e.g. late) with its count, and under it the days
 * concerned.
 */
public class MonthlyStatisticsAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MonthReportBean.DataBean> monthReport;

    public MonthlyStatisticsAdapter(Context context, List<MonthReportBean.DataBean> monthReport) {
        this.context = context;
        this.monthReport = monthReport;
    }

    @Override
    public int getGroupCount() {
        return monthReport.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null details has no children, so it can be shown but opens onto nothing.
        return monthReport.get(groupPosition).getDetails() == null ? 0 : monthReport.get(groupPosition).getDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthReport.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Called only for positions below getChildrenCount, so details is non-null whenever this
        // runs.
        return monthReport.get(groupPosition).getDetails().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever the report list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.monthly_statistics_group_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.monthly_statistics_group_name)).setText(monthReport.get(groupPosition).getName());
        ((TextView) convertView.findViewById(R.id.monthly_statistics_group_times)).setText(monthReport.get(groupPosition).getTimes() + "次");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.monthly_statistics_child_layout, parent, false);
        }
        // A timestamp such as "yyyy-MM-dd HH:mm:ss" is cut to its first 10 characters, the day; a
        // shorter value is shown whole.
        String recordDate = monthReport.get(groupPosition).getDetails().get(childPosition).getRecordDate();
        ((TextView) convertView.findViewById(R.id.monthly_statistics_child_date)).setText(
                recordDate != null && recordDate.length() >= 10 ? recordDate.substring(0, 10) : recordDate);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
