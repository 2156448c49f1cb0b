/*
 * Expandable list of roles, where each group shows a top-level role name and its children are
 * sub-roles shown with a checkbox. Each checkbox state is read from the roleSelect map, keyed by
 * the child bean object; the adapter only reads that map and never writes it. Group and child ids
 * are plain positions, and hasStableIds reports false.
 */
package com.mivator.performance.view.journal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.RoleBean;

import java.util.List;
import java.util.Map;

public class RoleListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<RoleBean.DataBean> roleList;

    /**
     * Every child shown must have an entry here. The Boolean is unboxed for setChecked, so a
     * missing key would throw a NullPointerException. Lookup goes through the child bean's equals
     * and hashCode.
     */
    private Map<RoleBean.DataBean.ChildrenBean, Boolean> roleSelect;

    public RoleListAdapter(Context context, List<RoleBean.DataBean> datas, Map<RoleBean.DataBean.ChildrenBean, Boolean> roleSelect) {
        this.context = context;
        this.roleList = datas;
        this.roleSelect = roleSelect;
    }

    @Override
    public int getGroupCount() {
        return roleList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's getChildren list is non-null.
        return roleList.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return roleList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return roleList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside their group only, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and only its text is reset. Inflating with a null
        // parent gives the row no parent layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.approval_process_role_main, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.approval_process_main);
        text.setText(roleList.get(groupPosition).getRole_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.approval_process_role_item, null);
        }
        // Views are looked up on every call because no holder is cached in the tag.
        CheckBox check = (CheckBox) convertView.findViewById(R.id.approval_process_item);
        TextView text = (TextView) convertView.findViewById(R.id.approval_process_item_text);
        text.setText(roleList.get(groupPosition).getChildren().get(childPosition).getRole_name());
        check.setChecked(roleSelect.get(roleList.get(groupPosition).getChildren().get(childPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child click events.
        return true;
    }
}
