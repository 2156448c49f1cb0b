/*
 * Shows check sheets grouped by department in an expandable list, each group holding the sheets in
 * its getCheck_sheets() list. Tapping a child row opens that sheet in CheckListShowActivity. Its
 * delete button confirms in a dialog before asking CheckListPrestenter to delete the sheet by id,
 * and its permission and copy buttons pass the group and child positions to SelectPersonListener.
 * Dividers are toggled per position, and because views are recycled, each bind sets both the shown
 * and the hidden case.
 */
package com.mivator.performance.view.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.presenter.performance.CheckListPrestenter;
import com.mivator.performance.view.mine.activity.CheckListShowActivity;

import java.util.List;

public class CheckListAdapter extends BaseExpandableListAdapter  {

    private Context context;
    private List<CheckSheetBean.DataBean> checkSheetList;
    private CheckListPrestenter checkListPrestenter;
    /**
     * Optional; when null, the permission and copy buttons do nothing.
     */
    private SelectPersonListener selectPersonListener;

    public SelectPersonListener getSelectPersonListener() {
        return selectPersonListener;
    }

    public void setSelectPersonListener(SelectPersonListener selectPersonListener) {
        this.selectPersonListener = selectPersonListener;
    }

    public CheckListAdapter(Context context, List<CheckSheetBean.DataBean> checkSheetList, CheckListPrestenter checkListPrestenter) {
        this.context = context;
        this.checkSheetList = checkSheetList;
        this.checkListPrestenter=checkListPrestenter;
    }

    @Override
    public int getGroupCount() {
        return checkSheetList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's check_sheets list, and it also decides which
        // child is last in getChildView.
        return checkSheetList.get(groupPosition).getCheck_sheets().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return checkSheetList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return checkSheetList.get(groupPosition).getCheck_sheets().get(childPosition);
    }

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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_list_parent_item, null);
        }
        TextView partment_name=(TextView)convertView.findViewById(R.id.check_list_parent_item_name);
        View v1 =convertView.findViewById(R.id.check_list_parent_item_divider);
        // Only the first group hides its top divider. Every other group sets it visible again,
        // since a reused view may have hidden it.
        if (groupPosition==0){
            v1.setVisibility(View.GONE);
        }else {
            v1.setVisibility(View.VISIBLE);
        }

        // getGroup returns the DataBean at this position, cast back here; the child view reads the
        // same bean the same way.
        CheckSheetBean.DataBean bean=(CheckSheetBean.DataBean) getGroup(groupPosition);
        // The department name is the first entry of getDepartname(), or empty text when that list
        // is empty.
        if (bean.get_id().getDepartname().size()!=0) {
            partment_name.setText(bean.get_id().getDepartname().get(0));
        }else {
            partment_name.setText("");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_list_child_item, null);
        }
        TextView name=(TextView)convertView.findViewById(R.id.check_list_child_item_name);
        TextView grades=(TextView)convertView.findViewById(R.id.check_list_child_item_grades);
        // The three action buttons and the row are looked up on every bind, since this adapter
        // keeps no view holder.
        TextView delete=(TextView)convertView.findViewById(R.id.check_list_button_delete);
        TextView permission=(TextView)convertView.findViewById(R.id.check_list_button_permission);
        TextView copy=(TextView)convertView.findViewById(R.id.check_list_button_copy);
        RelativeLayout rel=(RelativeLayout)convertView.findViewById(R.id.check_list_child_item_rel);

        View v=convertView.findViewById(R.id.child_divider2);
        // The bottom divider shows only under a group's last child; with three sheets, only
        // childPosition 2 shows it.
        if (childPosition==getChildrenCount(groupPosition)-1){
            v.setVisibility(View.VISIBLE);
        }else {
            v.setVisibility(View.GONE);
        }

        CheckSheetBean.DataBean bean=(CheckSheetBean.DataBean) getGroup(groupPosition);
        name.setText(bean.getCheck_sheets().get(childPosition).getName());
        grades.setText(bean.getCheck_sheets().get(childPosition).getGrades()+"分");


//  跳转到查看考核表详情页
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet id and department name are read at tap time, from the bean captured at
                // bind time.
                String listId=bean.getCheck_sheets().get(childPosition).get_id();
                Intent intent =new Intent(context, CheckListShowActivity.class);
                intent.putExtra("listId",listId);
                // The extra keys "listId" and "partmrntName" must match what the receiving
                // activity reads. The department follows the same first-entry rule, sending "" for
                // an empty list.
                intent.putExtra("partmrntName",bean.get_id().getDepartname().size()!=0 ? bean.get_id().getDepartname().get(0) : "");
                context.startActivity(intent);

            }
        });


        //删除按钮
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("确认")
                        .setMessage("确定要删除该考核表吗？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               // Deletion happens only after "是", when the presenter is given the
                               // sheet id; "否" closes the dialog with no action.
                               checkListPrestenter.deleteCheckSheet(bean.getCheck_sheets().get(childPosition).get_id());
                           }
                        })
                        .setNegativeButton("否",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();

            }
        });

        //选择人员按钮
        permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPersonListener!=null) {
                    // Only positions are passed, so the listener has to resolve the sheet from
                    // those indexes.
                    selectPersonListener.startToSelectPerson(groupPosition,childPosition);
                }
            }
        });

        //复制按钮
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPersonListener!=null) {
                    // Copy uses the same null check and the same positions as the permission
                    // button.
                    selectPersonListener.copyCheckList(groupPosition,childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface SelectPersonListener{
        /**
         * Both callbacks receive the group and child positions of the row whose button was tapped.
         */
        void  startToSelectPerson(int groupPosition,int childPosition);
        void  copyCheckList(int groupPosition,int childPosition);
    }

}
