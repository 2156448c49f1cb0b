/*
 * Shows an expandable list in which each group is a classification and each child is a module, and
 * each module's grade items are drawn as rows with check boxes inside one LinearLayout. Selection
 * state lives in two maps that the caller passes in and shares with the adapter: a flat map from
 * grade item to Boolean, and a map from classification to that flat map. Tapping a grade row flips
 * its entry and stores the flat map again under that row's group, so the caller reads the results
 * from the maps, not from the views. Every grade item shown must already have an entry in the flat
 * map.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShengSuModuleSelectAdapter extends BaseExpandableListAdapter {
    // 填充器
    LayoutInflater mInflater;
    Context context;
    //一级标题数据
    private List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean> personScoreList;
    /**
     * Classification to grade-selection map; every value this adapter puts here is the same
     * isSelected instance, so all groups end up pointing at one shared map.
     */
    private Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean, Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean, Boolean>> isChecked;
    /**
     * Keyed by the grade bean object, so that bean's equals/hashCode decide which entry a row
     * reads and writes; each shown grade needs an entry because the Boolean from get() is unboxed.
     */
    private Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean, Boolean> isSelected;

    /**
     * The list and both maps are stored as the caller's own references, so changes made by clicks
     * are visible to the caller without any callback.
     */
    public ShengSuModuleSelectAdapter(Context context,
                                      List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean> personScoreList,
                                      Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean, Boolean> selectedMap,
                                      Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean, Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean, Boolean>> checkedMap) {
        // 初始化
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personScoreList = personScoreList;
        this.isChecked = checkedMap;
        this.isSelected = selectedMap;

    }

    private ArrayList<String> moduleName = new ArrayList<String>();
    private ArrayList<String> moduleId = new ArrayList<String>();
    private ArrayList<String> scoreList = new ArrayList<String>();
    private List<Integer> selectList = new ArrayList<Integer>();
    private List<Integer> selectLists = new ArrayList<Integer>();
    private int position;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the group's performance_module list, the same list getChildrenCount sizes,
        // so child indices always match.
        return personScoreList.get(groupPosition).getPerformance_module().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return personScoreList.get(groupPosition).getPerformance_module().size();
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
        return personScoreList.size();
    }

    /**
     * 获得某个分组的数据
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return personScoreList.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Positions shift when the data changes, so the ids cannot be treated as stable.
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
        // A view is inflated only when no recycled one is given; the holder caches the looked-up
        // TextView in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sheng_su_module_parent_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.sheng_su_module_parent_item_fenlei);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(personScoreList.get(groupPosition).getName());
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
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewChildHolder holder;
        if (convertView == null) {
            holder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sheng_su_module_parent_child_item, null);
            holder.linearLayoutView = (LinearLayout) convertView.findViewById(R.id.sheng_su_module_parent_child_item_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }
        // A recycled child view still holds the grade rows of the module it showed before;
        // clearing first stops rows from piling up across reuse.
        holder.linearLayoutView.removeAllViews();
        // One row is inflated per grade item of this module; a module with no grade items leaves
        // the container empty.
        for (int i = 0; i < personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().size(); i++) {
            View gradeRow = LayoutInflater.from(context).inflate(R.layout.sheng_su_module_child_item, null);

            final CheckBox checkBox = (CheckBox) gradeRow.findViewById(R.id.sheng_su_module_child_item_rb);
            TextView name = (TextView) gradeRow.findViewById(R.id.sheng_su_module_child_item_name);
            final TextView score = (TextView) gradeRow.findViewById(R.id.sheng_su_module_child_item_score);
            RelativeLayout relativeLayout = (RelativeLayout) gradeRow.findViewById(R.id.sheng_su_module_child_rel);
            //设置名字和分数
            name.setText(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getContent() + "(" + personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getGrade() + "分)");
            score.setText(String.valueOf(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getCheck_grade()));
            // Copies the loop index so the click listener refers to this row's grade item rather
            // than the loop variable.
            final int finalI = i;
            holder.linearLayoutView.addView(gradeRow);
            // 我们需要一个checkBox现在来选择
            relativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    /**
                     * 检查当前项有没有选中
                     * 把当前结果保存到map里
                     */
                    if (isSelected.get(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(finalI))) {

                        checkBox.setChecked(false);
                        isSelected.put(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(finalI), false);
                        // Stores the shared flat map under this row's classification so the group
                        // map also has an entry for that group.
                        isChecked.put(personScoreList.get(groupPosition), isSelected);


                    } else {

                        checkBox.setChecked(true);
                        isSelected.put(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(finalI), true);
                        isChecked.put(personScoreList.get(groupPosition), isSelected);

                    }


                }
            });
            /**
             * 初始化设置checkBox状态
             */
            checkBox.setChecked(isSelected.get(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(finalI)));
        }
        return convertView;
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
        // Returning true lets the list deliver child click events; the grade rows also handle
        // their own clicks.
        return true;
    }


    //作用：重用convertView;提高效率
    static class ViewHolder {
        TextView name;

    }

    /**
     * Holder for the child container into which the grade rows are added.
     */
    static class ViewChildHolder {
        LinearLayout linearLayoutView;

    }
}
