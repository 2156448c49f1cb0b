/*
 * Shows sheets grouped by department in an expandable list. Each group row shows a department
 * name, and each child row shows one sheet under it. Group and child counts come straight from the
 * list and each entry's sheet list. Tapping a sheet name opens a detail screen with the sheet id
 * and the department name. Rows are reused when convertView is non-null, but their child views are
 * looked up again on every bind.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean;
import com.mivator.performance.view.mine.activity.CheckListShowActivity;

import java.util.List;

/**
 * Expandable adapter over the department entries passed to the constructor, held by reference.
 */
public class PermissionSheetAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<QueryPermissionSheetByIdBean.DataBean> checkSheetList;
    /**
     * Stored and exposed through the getter and setter only; neither row-binding method here calls
     * it.
     */
    private SelectPersonListener selectPersonListener;

    public SelectPersonListener getSelectPersonListener() {
        return selectPersonListener;
    }

    public void setSelectPersonListener(SelectPersonListener selectPersonListener) {
        this.selectPersonListener = selectPersonListener;
    }

    /**
     * Callback type that takes a group and child position.
     */
    public interface SelectPersonListener {
        void startToSelectPerson(int groupPosition, int childPosition);
    }

    public PermissionSheetAdapter(Context context, List<QueryPermissionSheetByIdBean.DataBean> checkSheetList) {
        this.context = context;
        this.checkSheetList = checkSheetList;
    }

    @Override
    public int getGroupCount() {
        return checkSheetList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the size of that entry's sheet list, so an entry with a null sheet list
        // fails here.
        return checkSheetList.get(groupPosition).getSheet().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return checkSheetList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return checkSheetList.get(groupPosition).getSheet().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child position, so the same id repeats in every group;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // No holder is used: a recycled row is reused, and its views are found again below on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_list_parent_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.check_list_parent_item_name);
        View divider = convertView.findViewById(R.id.check_list_parent_item_divider);
        // The first group hides its top divider and every other group shows it. Both cases are set
        // because rows are recycled.
        if (groupPosition == 0) {
            divider.setVisibility(View.GONE);
        } else divider.setVisibility(View.VISIBLE);
        name.setText(checkSheetList.get(groupPosition).getDepartment().getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_list_child_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.check_list_child_item_name);
        TextView delete = (TextView) convertView.findViewById(R.id.check_list_button_delete);
        TextView permission = (TextView) convertView.findViewById(R.id.check_list_button_permission);
        View divider = convertView.findViewById(R.id.child_divider2);
        // Only the last child in a group shows this divider: with 4 sheets, only child 3 shows it.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        name.setText(checkSheetList.get(groupPosition).getSheet().get(childPosition).getName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and department are read when the tap happens, not at bind time, using the
                // positions captured when this row was last bound.
                String listId = checkSheetList.get(groupPosition).getSheet().get(childPosition).get_id();
                Intent intent = new Intent(context, CheckListShowActivity.class);
                intent.putExtra("listId", listId);
                // Extra key names are kept exactly as the receiving screen reads them, including
                // "partmrntName".
                intent.putExtra("partmrntName", checkSheetList.get(groupPosition).getDepartment().getName());
                context.startActivity(intent);
            }
        });
        // The child layout's delete and permission buttons are hidden on every bind.
        delete.setVisibility(View.GONE);
        permission.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as selectable, so the list can deliver child click events.
        return true;
    }
}
