/*
 * Expandable list adapter for one assessed person's results. Groups are the classification entries
 * and show only their name. Children are the modules inside a group and show a name and a comment.
 * Each child row also holds one subview per grade item, showing its content and maximum grade, its
 * check grade, its previous grade, and a hidden panel listing its core entries. Tapping a grade
 * row's header either toggles that panel or shows a dialog when the item has no core entries.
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
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 被考核人考核详情的adapter
 */
public class BeiCheckPersonDetailAdapter extends BaseExpandableListAdapter {

    LayoutInflater mInflater;
    Context context;
    /**
     * Held by reference and never copied, so group and child positions index straight into the
     * caller's list.
     */
    private List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean> personScoreList;

    private BeiCheckModuleAdapter beiCheckModuleAdapter;

    /**
     * Only the exact value "1" hides the previous-score label and value in every grade row; null
     * or any other value leaves them shown, because the check is "1".equals(jingLi).
     */
    private String jingLi;

    public BeiCheckPersonDetailAdapter(Context context, List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean> personScoreList, String jn) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personScoreList = personScoreList;
        this.jingLi = jn;
    }

    /**
     * Returns the module at childPosition in the group's performance_module list; a position out
     * of range makes List.get throw.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return personScoreList.get(groupPosition).getPerformance_module().get(childPosition);
    }

    /**
     * Ids are plain positions, which is consistent with hasStableIds returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        return personScoreList.get(groupPosition).getPerformance_module().size();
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
        // The holder is stored in the view's tag, so a recycled convertView skips the findViewById
        // lookups.
        BeiCheckPersonDetailAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new BeiCheckPersonDetailAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_parent_group, null);

            holder.name = (TextView) convertView
                    .findViewById(R.id.performance_bei_check_list_parent_group_fenlei);
            convertView.setTag(holder);

        } else {
            holder = (BeiCheckPersonDetailAdapter.ViewHolder) convertView.getTag();
        }
        // Set on every call because a recycled group view may still show another group's name.
        holder.name.setText(personScoreList.get(groupPosition).getName());

        return convertView;
    }

    /**
     * Single flag shared by every gist panel this adapter builds; true means the last tap on any
     * row header hid its panel.
     */
    private boolean isChange = true;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ViewChildHolder holder = null;
        if (convertView == null) {
            holder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_parent_child_item, null);
            holder.pingyu = (TextView) convertView
                    .findViewById(R.id.performance_bei_check_list_parent_child_item_pingyu);
            holder.listView = (LinearLayout) convertView.findViewById(R.id.performance_bei_check_list_parent_child_item_listView);
            holder.itemName = (TextView) convertView.findViewById(R.id.performance_bei_check_list_parent_child_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }
        // The comment and the name are rebound on every call, so a recycled row never keeps the
        // previous module's text.
        holder.pingyu.setText(personScoreList.get(groupPosition).getPerformance_module()
                .get(childPosition).getComment());
        holder.itemName.setText(personScoreList.get(groupPosition).getPerformance_module()
                .get(childPosition).getName());
        // A recycled child view still contains the grade rows of the module it showed last;
        // without clearing, rows would pile up on each rebind.
        holder.listView.removeAllViews();
        for (int i = 0; i < personScoreList.get(groupPosition).getPerformance_module()
                .get(childPosition).getPerformance_grade().size(); i++) {

            // Grade rows are inflated fresh for every bind and are not recycled; a module with n
            // grade items inflates n rows plus one row per core entry.
            View view = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_child_group, null);

            TextView content = (TextView) view.findViewById(R.id.performance_bei_check_list_child_group_content);
            final LinearLayout gist = (LinearLayout) view.findViewById(R.id.performance_bei_check_list_child_group_gist);
            TextView totalscore = (TextView) view.findViewById(R.id.performance_bei_check_list_child_group_totalscore);
            TextView score = (TextView) view.findViewById(R.id.performance_bei_check_list_child_group_history_score);
            TextView text = (TextView) view.findViewById(R.id.performance_bei_check_list_child_group_history_text);
            RelativeLayout dianji = (RelativeLayout) view.findViewById(R.id.performance_bei_check_list_child_group_dianJi);
            //设置文本
            content.setText(personScoreList.get(groupPosition).getPerformance_module()
                    .get(childPosition).getPerformance_grade().get(i).getContent() + "(" + personScoreList.get(groupPosition).getPerformance_module()
                    .get(childPosition).getPerformance_grade().get(i).getGrade() + "分)");
            // The check grade goes through doubleToString, so a value of 8 shows as "8.0分"; the
            // previous grade is formatted the same way.
            totalscore.setText(doubleToString(personScoreList.get(groupPosition).getPerformance_module()
                    .get(childPosition).getPerformance_grade().get(i).getCheck_grade()) + "分");
            score.setText(doubleToString(personScoreList.get(groupPosition).getPerformance_module()
                    .get(childPosition).getPerformance_grade().get(i).getPrevious_grade()) + "分");
            gist.removeAllViews();
            // Each core entry becomes one text row appended to the gist panel, in list order.
            for (int j = 0; j < personScoreList.get(groupPosition).getPerformance_module()
                    .get(childPosition).getPerformance_grade().get(i).getCheck_performance_core().size(); j++) {
                View gistView = LayoutInflater.from(context).inflate(
                        R.layout.performance_bei_check_list_child_child, null);
                TextView textView = (TextView) gistView.findViewById(R.id.performance_bei_check_list_child_child_gist);
                if (personScoreList.get(groupPosition).getPerformance_module()
                        .get(childPosition).getPerformance_grade().get(i).getCheck_performance_core().get(j).getContent().equals("")) {
                    textView.setText("");
                } else {
                    textView.setText(personScoreList.get(groupPosition).getPerformance_module()
                            .get(childPosition).getPerformance_grade().get(i).getCheck_performance_core().get(j).getContent());
                }
                gist.addView(gistView);

            }

            // The panel is forced hidden on every bind, so an expanded panel collapses again
            // whenever the child row is rebuilt, for example after scrolling.
            gist.setVisibility(View.GONE);
            holder.listView.addView(view);

            if ("1".equals(jingLi)) {
                text.setVisibility(View.GONE);
                score.setVisibility(View.GONE);
            }

            // The loop index is copied into a final local so the anonymous listener can capture
            // it.
            final int finalI1 = i;
            dianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The core list is read again at tap time, so the choice between toggling and
                    // the dialog follows the list contents at the moment of the tap.
                    if (personScoreList.get(groupPosition).getPerformance_module()
                            .get(childPosition).getPerformance_grade().get(finalI1).getCheck_performance_core().size() > 0) {
                        // Each row toggles from its own panel's visibility.
                        if (gist.getVisibility() != View.VISIBLE) {
                            gist.setVisibility(View.VISIBLE);
                            isChange = false;
                        } else {
                            gist.setVisibility(View.GONE);
                            isChange = true;
                        }
                    } else {
                        // Used when the grade item has no core entries, since there is no panel
                        // content to show.
                        showDialogtq();
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * Builds and shows a message-only dialog with no buttons; it closes through the default cancel
     * behaviour, such as back or tapping outside.
     */
    private void showDialogtq() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("无相应评分参考项！")
                .show();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and change when the list changes, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the expandable list deliver child click events.
        return true;
    }


    static class ViewHolder {
        TextView name;
    }

    static class ViewChildHolder {
        TextView itemName;
        TextView pingyu;
        LinearLayout listView;
    }


    /**
     * DecimalFormat "0.0" always prints one fraction digit and at least one integer digit,
     * rounding half-even: 3 gives "3.0" and 0.25 gives "0.2". The separator follows the default
     * locale.
     */
    public static String doubleToString(double d) {
        DecimalFormat numberFormat = new DecimalFormat("0.0");
        return numberFormat.format(d);
    }

}
