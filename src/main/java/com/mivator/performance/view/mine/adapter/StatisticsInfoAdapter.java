/*
 * Shows statistics grouped by department in an expandable list. Each group header shows the
 * department name and the number of its passive entries, and each child shows a person with either
 * an in-progress label or a grade formatted to one decimal. All data is read from the list given
 * to the constructor, and the group count shown in a header comes from the same list that supplies
 * the children. doubleToString is a static helper and does not depend on the adapter's state.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.StatisticsInfoBean;

import java.text.DecimalFormat;
import java.util.List;

public class StatisticsInfoAdapter extends BaseExpandableListAdapter {
    // 填充器
    LayoutInflater mInflater;
    Context context;
    private List<StatisticsInfoBean.DataBean> statisticsInfos;

    public StatisticsInfoAdapter(Context context,
                                 List<StatisticsInfoBean.DataBean> statisticsInfos) {
        // 初始化
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.statisticsInfos = statisticsInfos;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children come from the department's getPassive() list; getChildrenCount sizes the same
        // list.
        return statisticsInfos.get(groupPosition).getPassive().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return statisticsInfos.get(groupPosition).getPassive().size();
    }


    /**
     * 获取group的id
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取group的size
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return statisticsInfos.size();
    }

    /**
     * 获得某个分组的数据
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return statisticsInfos.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获拿到某个分组的视图
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_statistics_info_parent, null);
            holder.dptName = (TextView) convertView.findViewById(R.id.performance_statistics_info_parent_text);
            holder.divider = convertView.findViewById(R.id.performance_statistics_info_parent_out_divider);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The header count is taken from getChildrenCount, so it always equals the number of
        // children, e.g. a department "X" with 4 entries shows "X (4)".
        holder.dptName.setText(statisticsInfos.get(groupPosition).getDepartment_name() +" ("+ getChildrenCount(groupPosition) + ")");

        // Only the first group hides its top divider; both branches set visibility because a
        // recycled header may carry the other state.
        if (groupPosition == 0)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * 获得一个子视图的视图
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewChildHolder holder;
        if (convertView == null) {
            holder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_statistics_info_child, null);
            holder.name = (TextView) convertView.findViewById(R.id.performance_statistics_info_child_name);
            holder.grade = (TextView) convertView.findViewById(R.id.performance_statistics_info_child_grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }
        // The child's name is the getPassive() text of the child bean itself.
        holder.name.setText(statisticsInfos.get(groupPosition).getPassive().get(childPosition).getPassive());

        StatisticsInfoBean.DataBean.PassiveBean passiveBean = statisticsInfos.get(groupPosition).getPassive().get(childPosition);
        // Status 1 shows the in-progress label in green; any other status shows the grade in grey.
        // Both branches set text and colour because a recycled row keeps the previous row's
        // values.
        if(passiveBean.getStatus()==1) {
            holder.grade.setText("进行中");
            holder.grade.setTextColor(Color.parseColor("#00b034"));
        }else {
            holder.grade.setTextColor(Color.parseColor("#999999"));
            // The grade is formatted to one decimal and given the 分 suffix, e.g. 92.46 shows
            // "92.5分".
            holder.grade.setText((StatisticsInfoAdapter.doubleToString(passiveBean.getGrade())) + "分");
        }
        return convertView;
    }

    /**
     * The pattern "0.0" always gives exactly one decimal digit and at least one integer digit: 7
     * gives "7.0", 0.04 gives "0.0". DecimalFormat rounds half-even by default and uses the
     * default locale's decimal separator.
     */
    public static String doubleToString ( double aDouble)
    {
        DecimalFormat format = new DecimalFormat("0.0");
        return( format.format( aDouble));
    }
    /**
     * 子元素是否可点击
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }


    //作用：重用convertView;提高效率
    static class ViewHolder {
        /**
         * Caches the header's department text and the divider whose visibility depends on the
         * group's position.
         */
        TextView dptName;
        View divider;

    }

    /**
     * Caches the child's name and grade text views.
     */
    static class ViewChildHolder {
        TextView name;
        TextView grade;
    }
}
