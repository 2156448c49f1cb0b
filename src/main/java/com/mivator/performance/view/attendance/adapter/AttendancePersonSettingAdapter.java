/*
 * Shows people grouped under parent entries in an ExpandableListView, with a check box for each
 * person. Group rows come from personList and child rows from each group's user list. The tick
 * state is read from isCheck, a parallel list indexed the same way by group and child. The adapter
 * only displays these states; the caller changes isCheck and refreshes the list. Both row kinds
 * reuse recycled views through holders stored in their tags.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.PersonBean;

import java.util.ArrayList;
import java.util.List;

public class AttendancePersonSettingAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<PersonBean.DataBean> personList;
    /**
     * Must hold one Boolean per user in each group, in the same order, or getChildView throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<ArrayList<Boolean>> isCheck;
    private LayoutInflater mInflater;

    public AttendancePersonSettingAdapter(Context context, List<PersonBean.DataBean> personList, ArrayList<ArrayList<Boolean>> isCheck) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personList = personList;
        this.isCheck = isCheck;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return personList.get(groupPosition).getUser().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay stable across data changes.
        return false;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        ViewChildHolder holder = null;
        if (convertView == null) {
            holder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.check_person_list_child_item, null);
            holder.userName = convertView.findViewById(R.id.check_person_list_child_item_name);
            holder.checkBox = convertView.findViewById(R.id.check_person_list_child_item_rb);
            holder.rel = convertView.findViewById(R.id.check_person_list_child_item_rel);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }
        holder.userName.setText(personList.get(i).getUser().get(i1).getUser_name());
        // Both checked and unchecked are set explicitly because a reused child view keeps the
        // state of the row it last showed.
        if (isCheck.get(i).get(i1)) {

            holder.checkBox.setChecked(true);
        } else {

            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's child-click listener.
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group's user list, and the matching isCheck row must be
        // at least this long.
        return personList.get(groupPosition).getUser().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return personList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return personList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.check_person_list_parent_item, null);
            holder.name = convertView.findViewById(R.id.check_person_list_parent_item_name);
            holder.rels = convertView.findViewById(R.id.check_person_list_parent_item_rel);
            holder.view = convertView.findViewById(R.id.check_person_list_parent_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A group with no users hides its layout block and divider; the visible case is restored
        // explicitly because group views are reused.
        if (personList.get(i).getUser().size() == 0) {
            holder.rels.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        } else {
            holder.rels.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.name.setText(personList.get(i).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        RelativeLayout rels;
        View view;
    }

    static class ViewChildHolder {
        TextView userName;
        CheckBox checkBox;
        RelativeLayout rel;
    }
}
