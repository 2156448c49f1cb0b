/*
 * Feeds an expandable list whose groups are classify entries and whose children are those entries'
 * performance modules. Each child view shows the module's comment and then builds, by hand inside
 * a LinearLayout, one row per grade item. Each row holds the item's content, its grade, its
 * checked score and a hidden list of check points. Tapping a row's clickable area shows or hides
 * that row's own check points, or opens a dialog when there are none. Because the rows are rebuilt
 * on every bind, any opened check-point list is hidden again whenever the child is redrawn.
 */
package com.mivator.performance.view.performance.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.CheckPerformanceClassifyBean;
import com.mivator.performance.model.entity.performance.CheckPerformanceCoreBean;
import com.mivator.performance.model.entity.performance.PerformanceGradeBean;
import com.mivator.performance.model.entity.performance.PerformanceModuleBean;

import java.util.List;

/**
 * 个人-绩效考核
 */
public class RenBeiCheckPersonDetailAdapter extends BaseExpandableListAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<CheckPerformanceClassifyBean> personScoreList;
    private boolean isChange = true;

    public RenBeiCheckPersonDetailAdapter(Context context, List<CheckPerformanceClassifyBean> personScoreList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personScoreList = personScoreList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return personScoreList.get(groupPosition).getPerformance_module().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is its module list size, so a group with no modules expands to
        // nothing.
        return personScoreList.get(groupPosition).getPerformance_module().size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_parent_group, null);
            vh.name = (TextView) convertView.findViewById(R.id.performance_bei_check_list_parent_group_fenlei);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.name.setText(personScoreList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder vch;
        if (convertView == null) {
            vch = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_parent_child_item, null);
            vch.pingyu = (TextView) convertView.findViewById(R.id.performance_bei_check_list_parent_child_item_pingyu);
            vch.listView = (LinearLayout) convertView.findViewById(R.id.performance_bei_check_list_parent_child_item_listView);
            convertView.setTag(vch);
        } else {
            vch = (ViewChildHolder) convertView.getTag();
        }
        vch.pingyu.setText(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getComment());
        // The recycled LinearLayout still holds the rows of the module it last showed, so it is
        // emptied before the rows are rebuilt.
        vch.listView.removeAllViews();
        for (int i = 0; i < personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().size(); i++) {//分数
            View view2 = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_child_group, null);
            TextView content = (TextView) view2.findViewById(R.id.performance_bei_check_list_child_group_content);
            final LinearLayout gist = (LinearLayout) view2.findViewById(R.id.performance_bei_check_list_child_group_gist);
            TextView scores = (TextView) view2.findViewById(R.id.performance_bei_check_list_child_group_totalscore);
            TextView historyText = (TextView) view2.findViewById(R.id.performance_bei_check_list_child_group_history_text);
            TextView history = (TextView) view2.findViewById(R.id.performance_bei_check_list_child_group_history_score);
            RelativeLayout dianJi = (RelativeLayout) view2.findViewById(R.id.performance_bei_check_list_child_group_dianJi);
            // The history fields in this row layout are not used here and stay hidden.
            historyText.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
            // Example: content "Attendance" with grade 10 and check grade 8 renders as
            // "Attendance(10分)" and "8分".
            content.setText(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getContent() + "(" + personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getGrade() + "分" + ")");
            scores.setText(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getCheck_grade() + "分");
            // The gist container belongs to a freshly inflated row, and one check-point line is
            // added to it for each core entry.
            gist.removeAllViews();
            for (int h = 0; h < personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getCheck_performance_core().size(); h++) {//要点
                View view4 = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_child_child, null);
                TextView gistlist = (TextView) view4.findViewById(R.id.performance_bei_check_list_child_child_gist);
                if (personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getCheck_performance_core().get(h).getContent().equals("")) {
                    gistlist.setText("");
                } else {
                    gistlist.setText(personScoreList.get(groupPosition).getPerformance_module().get(childPosition).getPerformance_grade().get(i).getCheck_performance_core().get(h).getContent());
                }
                gist.addView(view4);
            }
            // Every row starts with its check points hidden, including after a rebind.
            gist.setVisibility(View.GONE);
            vch.listView.addView(view2);
            // finalI fixes this row's index for the click listener, which looks up the bean at
            // click time.
            final int finalI = i;
            dianJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose grade item has no check points open the notice dialog instead of
                    // toggling.
                    if (personScoreList.get(groupPosition)
                            .getPerformance_module().get(childPosition)
                            .getPerformance_grade().get(finalI).getCheck_performance_core().size() > 0) {
                        // The show/hide choice follows this gist's own visibility, so each row
                        // toggles on its own regardless of taps on other rows.
                        if (gist.getVisibility() != View.VISIBLE) {
                            gist.setVisibility(View.VISIBLE);
                            isChange = false;

                        } else {
                            gist.setVisibility(View.GONE);
                            isChange = true;
                        }
                    } else {
                        showDialogtq();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * The notice has no buttons; it closes by being cancelled, for example with the back key.
     */
    private void showDialogtq() {
        new AlertDialog.Builder(context)
                .setMessage("无相应评分参考项！")
                .show();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable, so the list can deliver child clicks.
        return true;
    }

    static class ViewHolder {
        TextView name;
    }

    /**
     * pingyu shows the module comment; listView is a LinearLayout holding the hand-built grade
     * rows, not a ListView.
     */
    static class ViewChildHolder {
        TextView pingyu;
        LinearLayout listView;
    }


}
