/*
 * Feeds an ExpandableListView with one group per employee record and one child per detail entry of
 * that record, both read from the list given to the constructor at each call rather than copied.
 * Group rows show the employee name and a count or minutes figure whose format and colour depend
 * on the record's search type, with an arrow image that follows the expanded state. Child rows
 * show the entry time and a detail line built from the type string passed in at construction. Both
 * row kinds reuse inflated views through holder objects stored as view tags.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.FindOrgReportBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 签到异常考勤
 */
public class AttendanceSettingStatisticsAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * These two fields hold whichever holder was bound last. Each getGroupView or getChildView
     * call reassigns its field before using it, so no value carries over between calls.
     */
    ViewParent mViewParent;
    ViewChild mViewChild;
    private DecimalFormat df = new DecimalFormat("#");
    private List<FindOrgReportBean.DataBean> dataBeenList;
    /**
     * Type label chosen by the caller. getChildView compares it with "缺卡" and "旷工" to pick how
     * each child detail line is built, and otherwise uses it as a prefix.
     */
    private String unusualType;

    public AttendanceSettingStatisticsAdapter(Context context, List<FindOrgReportBean.DataBean> dataBeenList,
                                              String type) {
        this.mInflater = LayoutInflater.from(context);
        this.unusualType = type;
        this.context = context;
        this.dataBeenList = dataBeenList;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Paired with getGroupId and getChildId, which return the plain positions as ids.
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for a new row. A recycled row brings its holder
        // back through the tag.
        if (convertView == null) {
            mViewChild = new ViewChild();
            convertView = mInflater.inflate(R.layout.month_statistics_child_item_layout, null);
            mViewChild.time = (TextView) convertView.findViewById(R.id.month_statistics_child_item_time);
            mViewChild.detail = (TextView) convertView.findViewById(R.id.month_statistics_child_item_detail);
            convertView.setTag(mViewChild);
        } else {
            mViewChild = (ViewChild) convertView.getTag();
        }
        mViewChild.time.setText(dataBeenList.get(groupPosition).getDetails().get(childPosition).getArrdTime()); // 设置时间
        // In the "缺卡" mode the difference string is read as two flags: the first character for the
        // on-duty punch and the second for the off-duty punch, with "1" meaning missed. For "10"
        // the text is the on-duty label alone, for "11" both labels, and for "00" an empty string.
        // In this mode the string needs at least two characters.
        if ("缺卡".equals(unusualType)) {
            String work = dataBeenList.get(groupPosition).getDetails().get(childPosition).getArrdDifference()
                    .substring(0, 1);
            String rest = dataBeenList.get(groupPosition).getDetails().get(childPosition).getArrdDifference()
                    .substring(1, 2);
            String text = "";
            if ("1".equals(work)) {
                text = text + "上班缺卡     ";
            }
            if ("1".equals(rest)) {
                text = text + "下班缺卡 ";
            }
            mViewChild.detail.setText(text);
        }else if ("旷工".equals(unusualType)){
            mViewChild.detail.setText(unusualType);   // xxx  旷工
        }else {
            mViewChild.detail.setText(unusualType + "  " + dataBeenList.get(groupPosition).
                    getDetails().get(childPosition).getArrdDifference());   // xxx  迟到/早退   18分钟
        }

        // 拼接缺卡情况
        String weekDiff = dataBeenList.get(groupPosition).getDetails().get(childPosition).getArrdDifference();
        String weekWork = weekDiff != null && weekDiff.length() >= 2 ? weekDiff.substring(0, 1) : "";
        String weekRest = weekDiff != null && weekDiff.length() >= 2 ? weekDiff.substring(1, 2) : ""; // 0正常  1异常

        String weekCountWork = "";
        String weekCountRest = "";
        if ("1".equals(weekWork)) {
            weekCountWork = "";
            weekCountWork = weekCountWork + "上班缺卡一次     ";
        }
        if ("1".equals(weekRest)) { // 下班是为异常 0为正常打卡
            weekCountRest = weekCountWork;
            weekCountWork = weekCountWork + "下班缺卡一次";
        }

        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the detail entry object, the same one getChildView reads its time and difference
        // from.
        return dataBeenList.get(groupPosition).getDetails().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the record's details list, so that list must not be null.
        return dataBeenList.get(groupPosition).getDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeenList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataBeenList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewParent = new ViewParent();
            convertView = mInflater.inflate(R.layout.month_statistics_group_item_layout, null);
            mViewParent.arrow = (ImageView) convertView.findViewById(R.id.month_statistics_group_item_arrow);
            mViewParent.typeName = (TextView) convertView.findViewById(R.id.month_statistics_group_item_typeName);
            mViewParent.time = (TextView) convertView.findViewById(R.id.month_statistics_group_item_time);
            convertView.setTag(mViewParent);
        } else {
            mViewParent = (ViewParent) convertView.getTag();
        }

        mViewParent.typeName.setText(dataBeenList.get(groupPosition).getUserName());  // 员工姓名
        // Search types "1" and "2" show the count with "次" followed by the minutes text, and "3"
        // and "8" show the count only, all in red. For example, a count of 3 with minutes text M
        // gives "3次 M". Any other type shows only the minutes text in gray. Because the type is
        // compared as a string, a null type falls to the gray branch.
        if ("2".equals(dataBeenList.get(groupPosition).getSearchType())) {
            mViewParent.time.setText(dataBeenList.get(groupPosition).getTimes() + "次 "
                    + dataBeenList.get(groupPosition).getMinutes());
            mViewParent.time.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("3".equals(dataBeenList.get(groupPosition).getSearchType())) {
            mViewParent.time.setText(dataBeenList.get(groupPosition).getTimes() + "次 ");
            mViewParent.time.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("1".equals(dataBeenList.get(groupPosition).getSearchType())) {
            mViewParent.time.setText(dataBeenList.get(groupPosition).getTimes() + "次 "
                    + dataBeenList.get(groupPosition).getMinutes());
            mViewParent.time.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("8".equals(dataBeenList.get(groupPosition).getSearchType())) {
            mViewParent.time.setText(dataBeenList.get(groupPosition).getTimes() + "次 ");
            mViewParent.time.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            mViewParent.time.setText(dataBeenList.get(groupPosition).getMinutes());
            mViewParent.time.setTextColor(context.getResources().getColor(R.color.gray_88));
        }
        // The arrow image is set on every bind, since a recycled row may come from a group in the
        // other state.
        if (isExpanded) {
            mViewParent.arrow.setImageResource(R.mipmap.gray_packup);
        } else {
            mViewParent.arrow.setImageResource(R.mipmap.gray_unfold);
        }
        return convertView;
    }

    /**
     * Holder for group rows, kept in the row's tag so recycled rows skip findViewById.
     */
    static class ViewParent {  // 一级列表
        ImageView arrow;
        TextView typeName;
        TextView time;
    }

    /**
     * Holder for child rows, stored the same way as the group holder.
     */
    static class ViewChild { // 二级列表
        TextView time;
        TextView detail;
    }

}
