/*
 * Shows check categories in an expandable list: each group row gives a category's name and total
 * score, and its children pair each check_moudle entry with the score at the same index in
 * getGrade(). The adapter holds two lists kept in step by position. checkClassifysList drives
 * every count and row, and checkClassifyList is touched only by the delete handler. Deleting a
 * group removes that position from both lists and asks AddCheckListDetailView to refresh. Taps on
 * a group or child row go to the onDetailListener set through setOnDetailClickListener, which has
 * to be set before any row is tapped.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.AddCheckListDetailBean;
import com.mivator.performance.model.entity.mine.CheckClassifysBean;
import com.mivator.performance.view.mine.view.AddCheckListDetailView;

import java.util.ArrayList;
import java.util.List;

public class AddCheckListDetailAdapter extends BaseExpandableListAdapter {


    private Context context;
    /**
     * Source of every group and child row; removing an entry from it is what makes a deleted group
     * disappear once the view refreshes.
     */
    private List<CheckClassifysBean> checkClassifysList;
    /**
     * Parallel to checkClassifysList by index, so both must hold the same order for a delete at
     * one position to remove matching entries.
     */
    private ArrayList<AddCheckListDetailBean.CheckClassifyBean> checkClassifyList;
    private AddCheckListDetailView addCheckListDetailView;

    private onDetailListener mOnDetailListener;


    public AddCheckListDetailAdapter(AddCheckListDetailView addCheckListDetailView, Context context,
                                     List<CheckClassifysBean> checkClassifysList, ArrayList<AddCheckListDetailBean.CheckClassifyBean> checkClassifyList) {
        this.context = context;
        this.checkClassifysList = checkClassifysList;
        this.checkClassifyList = checkClassifyList;
        this.addCheckListDetailView = addCheckListDetailView;
    }

    @Override
    public int getGroupCount() {
        return checkClassifysList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // The child count comes from check_moudle alone, so the grade list read in getChildView
        // needs at least as many entries; for example, three modules need grades at indexes 0 to
        // 2.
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
        // Ids are plain positions and hasStableIds returns false, so ids shift after a group is
        // removed.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_check_list_detail_item_parent, null);
        }
        TextView addCheckListName = (TextView) convertView.findViewById(R.id.add_check_detail_name);
        TextView addCheckListArrow = (TextView) convertView.findViewById(R.id.add_check_detail_arrow);
        ImageView addCheckListDelete = (ImageView) convertView.findViewById(R.id.add_check_detail_delete);
        RelativeLayout addcheckListDetail = (RelativeLayout) convertView.findViewById(R.id.add_check_detail_lin);
        addCheckListName.setText(checkClassifysList.get(groupPosition).getName());
        addCheckListArrow.setText(checkClassifysList.get(groupPosition).getTotalGrade() + "分");
        addCheckListDelete.setVisibility(View.VISIBLE);
        addCheckListDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove(Object) drops the first element equal to the one at groupPosition. The
                // same is then done on the parallel list before the view is told to refresh with
                // that position.
                checkClassifysList.remove(checkClassifysList.get(groupPosition));
                checkClassifyList.remove(checkClassifyList.get(groupPosition));
                addCheckListDetailView.refreshCoreList(groupPosition);
            }
        });
        addcheckListDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the group row and its child rows report only the group position, so the
                // listener cannot tell which child was tapped.
                mOnDetailListener.onDetailClick(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_check_list_detail_item_child, null);
        }
        TextView addCheckListChildName = (TextView) convertView.findViewById(R.id.add_check_detail_child_name);
        TextView addCheckDetailChildArrow = (TextView) convertView.findViewById(R.id.add_check_detail_child_arrow);
        RelativeLayout addCheckListChildLin = (RelativeLayout) convertView.findViewById(R.id.add_check_detail_child_rel);
        addCheckListChildName.setText(checkClassifysList.get(groupPosition).getCheck_moudle().get(childPosition));
        // The child score is read from getGrade() at the child's index and shown with the 分
        // suffix, so a grade of 5 shows as 5分.
        addCheckDetailChildArrow.setText(checkClassifysList.get(groupPosition).getGrade().get(childPosition) + "分");
        addCheckListChildLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDetailListener.onDetailClick(groupPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled only through the click listener on the
        // child row layout.
        return false;
    }


    public interface onDetailListener {
        void onDetailClick(int groupPosition);
    }

    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }
}
