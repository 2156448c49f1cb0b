/*
 * Feeds an expandable list in which each group is a DataBean whose header shows the first
 * department name of its _id, and each child is one of its check sheets with a name, a score and a
 * checkbox. Selection lives in two maps held by reference: checkSheets maps each sheet to its
 * checked flag, and checkSheetsList maps a group to such a map. A click on a child row flips the
 * flag in checkSheets, ticks the box to match and records the map under the group. When a row is
 * drawn, its box is set from these maps, so the state outlives recycled views.
 */
package com.mivator.performance.view.scheme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;

import java.util.List;
import java.util.Map;

/**
 * 可扩展列表适配器
 */

public class CheckMoudlesAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<CheckSheetBean.DataBean> checkSheetList;
    /**
     * Checked flag per sheet, shared with the caller; setCheckSheets replaces it without touching
     * checkSheetsList.
     */
    private Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> checkSheets;
    /**
     * Per-group selection maps; the click handler stores the same checkSheets object under each
     * group it touches, so those entries all point at one map.
     */
    private Map<CheckSheetBean.DataBean, Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean>> checkSheetsList;

    public Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> getCheckSheets() {
        return checkSheets;
    }

    public void setCheckSheets(Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> checkSheets) {
        this.checkSheets = checkSheets;
    }

    /**
     * Stores the four references as given, without copying, so changes made by either the caller
     * or this adapter are seen by both.
     */
    public CheckMoudlesAdapter(Context context, List<CheckSheetBean.DataBean> checkSheetList, Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> checkSheets, Map<CheckSheetBean.DataBean, Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean>> checkSheetsList) {
        this.context = context;
        this.checkSheetList = checkSheetList;
        this.checkSheets = checkSheets;
        this.checkSheetsList = checkSheetsList;
    }

    @Override
    public int getGroupCount() {
        int count = checkSheetList.size();
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's check_sheets list must be non-null; its size is the number of child rows
        // drawn.
        int childrenCount = checkSheetList.get(groupPosition).getCheck_sheets().size();
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return checkSheetList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return checkSheetList.get(groupPosition).getCheck_sheets().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so ids follow the current order of
     * the list.
     */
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
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_check_sheet_parent_item, null);
        }
        View chooseSheetDivider = convertView.findViewById(R.id.choose_check_sheet_divider);
        // Visibility is set in both branches because a recycled view keeps whatever state it had
        // before.
        if (groupPosition == 0) {
            chooseSheetDivider.setVisibility(View.GONE);
        } else {
            chooseSheetDivider.setVisibility(View.VISIBLE);
        }
        TextView chooseCheckSheetItemClassifyName = (TextView) convertView.findViewById(R.id.choose_check_sheet_item_classify_name);
        CheckSheetBean.DataBean group = (CheckSheetBean.DataBean) getGroup(groupPosition);
        // Only the first department name is shown, so that list needs at least one entry or get(0)
        // throws IndexOutOfBoundsException.
        chooseCheckSheetItemClassifyName.setText(group.get_id().getDepartname().get(0));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_check_sheet_child_item, null);
        }
        final TextView chooseCheckSheetChildItemText = (TextView) convertView.findViewById(R.id.choose_check_sheet_child_item_text);
        TextView chooseCheckSheetChildItemScore = (TextView) convertView.findViewById(R.id.choose_check_sheet_child_item_score);
        final CheckSheetBean.DataBean group = (CheckSheetBean.DataBean) getGroup(groupPosition);
        chooseCheckSheetChildItemText.setText(group.getCheck_sheets().get(childPosition).getName());

        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.choose_check_sheet_child_item_checkbox);
        final LinearLayout rel = (LinearLayout) convertView.findViewById(R.id.choose_check_sheet_child_item_rel);
        chooseCheckSheetChildItemScore.setText(group.getCheck_sheets().get(childPosition).getGrades() + "分");
        // The listener captures this row's positions and is replaced on every bind, so a recycled
        // view acts on the child it now shows.
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换该考核表的选中状态
                CheckSheetBean.DataBean groupBean = checkSheetList.get(groupPosition);
                CheckSheetBean.DataBean.CheckSheetsBean childBean = checkSheetList.get(groupPosition).getCheck_sheets().get(childPosition);
                // Keys are matched by _id equality, not identity, so every key sharing the clicked
                // sheet's id is toggled; a sheet with no matching key is ignored.
                for (CheckSheetBean.DataBean.CheckSheetsBean checkSheet : checkSheets.keySet()) {
                    if (checkSheet.get_id().equals(childBean.get_id())) {
                        // The stored flag must be non-null to unbox; a stored true becomes false
                        // and the box is unticked, a stored false becomes true and the box is
                        // ticked.
                        boolean selected = checkSheets.get(checkSheet);
                        if (selected) {
                            checkBox.setChecked(false);
                            checkSheets.put(checkSheet, false);
                            checkSheetsList.put(groupBean, checkSheets);
                        } else {
                            checkBox.setChecked(true);
                            checkSheets.put(checkSheet, true);
                            checkSheetsList.put(groupBean, checkSheets);
                        }
                    }
                }
            }
        });

        // Scans every sheet of every group and, for each one equal to a key, sets this row's box
        // to the opposite of the stored flag; the last match decides, and the step below may
        // override it.
        for (int i = 0; i < checkSheetList.size(); i++) {
            for (int j = 0; j < checkSheetList.get(i).getCheck_sheets().size(); j++) {
                CheckSheetBean.DataBean.CheckSheetsBean checkSheetsBean = checkSheetList.get(i).getCheck_sheets().get(j);
                for (CheckSheetBean.DataBean.CheckSheetsBean bean : checkSheets.keySet()) {
                    if (bean.equals(checkSheetsBean)) {
                        boolean selected = checkSheets.get(bean);
                        if (selected) {
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                        }
                    }
                }
            }

        }

        // 按当前分组记录的状态恢复勾选
        CheckSheetBean.DataBean groupBean = checkSheetList.get(groupPosition);
        CheckSheetBean.DataBean.CheckSheetsBean childBean = checkSheetList.get(groupPosition).getCheck_sheets().get(childPosition);
        for (CheckSheetBean.DataBean.CheckSheetsBean bean : checkSheets.keySet()) {
            // Uses reference identity, so only the exact object in this group's list matches; the
            // flag then comes from the group's own map, which must contain both the group and the
            // sheet or unboxing throws.
            if (bean == childBean) {
                checkBox.setChecked(checkSheetsList.get(groupBean).get(bean));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
