/*
 * Lists check classifications as expandable groups, each showing its name and total grade, with
 * its modules as children showing each module's name and grade. Groups come straight from
 * checkClassifysList, and child rows read two lists of each classification, getCheck_moudle for
 * names and getGrade for grades, at the same child index. Views are reused through convertView and
 * refilled on every call without a holder.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckClassifysBean;

import java.util.List;

public class CheckListShowDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CheckClassifysBean> checkClassifysList;

    public CheckListShowDetailAdapter(Context context, List<CheckClassifysBean> checkClassifysList) {
        this.context = context;
        this.checkClassifysList = checkClassifysList;
    }


    @Override
    public int getGroupCount() {
        return checkClassifysList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count follows the module-name list; getGrade must hold an entry for each name,
        // since getChildView reads both at the same index.
        return checkClassifysList.get(groupPosition).getCheck_moudle().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return checkClassifysList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return checkClassifysList.get(groupPosition).getCheck_moudle().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child ids are plain positions, so they are not reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //通过LayoutInflater将xml转换成view
            convertView = LayoutInflater.from(context).inflate(R.layout.add_check_list_detail_item_parent, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.add_check_detail_name);
        TextView arrow = (TextView) convertView.findViewById(R.id.add_check_detail_arrow);
        TextView delete = (TextView) convertView.findViewById(R.id.add_check_detail_delete);
        name.setText(checkClassifysList.get(groupPosition).getName());
        // The total is shown with the 分 suffix, e.g. 60 gives "60分".
        arrow.setText(checkClassifysList.get(groupPosition).getTotalGrade() + "分");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //通过LayoutInflater将xml转换成view
            convertView = LayoutInflater.from(context).inflate(R.layout.add_check_list_detail_item_child, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.add_check_detail_child_name);
        TextView arrow = (TextView) convertView.findViewById(R.id.add_check_detail_child_arrow);

        // Name and grade come from parallel lists at childPosition.
        name.setText(checkClassifysList.get(groupPosition).getCheck_moudle().get(childPosition));
        arrow.setText(checkClassifysList.get(groupPosition).getGrade().get(childPosition)+"分");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the expandable list does not report child clicks for
        // these rows.
        return false;
    }
}
