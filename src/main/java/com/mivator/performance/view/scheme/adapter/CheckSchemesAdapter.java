/*
 * Feeds an expandable list of check schemes: each group row shows a scheme's name and a period
 * label, and its children are the names of the scheme's check sheets. The last child of each group
 * also carries edit and delete actions. Edit opens ConfirmSchemeActivity with the scheme as the
 * checkScheme extra; delete asks for confirmation and then passes the scheme's _id to the
 * SchemePresenter given at construction. The adapter keeps the caller's list by reference and
 * never adds or removes items itself.
 */
package com.mivator.performance.view.scheme.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.view.scheme.activity.ConfirmSchemeActivity;

import java.util.List;

/**
 * 可扩展列表适配器
 */

public class CheckSchemesAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<CheckSchemeBean.DataBean> checkSchemeBeanList;
    /**
     * Receives delete requests from the confirmation dialog; supplied by the caller.
     */
    private SchemePresenter schemePresenter;

    public CheckSchemesAdapter(Context context, List<CheckSchemeBean.DataBean> checkSchemeBeanList, SchemePresenter schemePresenter) {
        this.context = context;
        this.checkSchemeBeanList = checkSchemeBeanList;
        this.schemePresenter = schemePresenter;
    }

    @Override
    public int getGroupCount() {
        int count = checkSchemeBeanList.size();
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the scheme's check_sheet list, which must be non-null.
        int childrenCount = checkSchemeBeanList.get(groupPosition).getCheck_sheet().size();
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return checkSchemeBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return checkSchemeBeanList.get(groupPosition).getCheck_sheet().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids follow the current order
        // of the list.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.check_scheme_parent_item, null);
        }
        TextView checkSchemeParentItemSchemeName = (TextView) convertView.findViewById(R.id.check_scheme_parent_item_scheme_name);
        TextView checkSchemeParentItemCycle = (TextView) convertView.findViewById(R.id.check_scheme_parent_item_cycle);
        CheckSchemeBean.DataBean group = (CheckSchemeBean.DataBean) getGroup(groupPosition);
        View checkSchemeParentDivider = convertView.findViewById(R.id.check_scheme_parent_divider);
        //第一个父类不画分割线
        if (groupPosition == 0) {
            checkSchemeParentDivider.setVisibility(View.GONE);
        } else {
            checkSchemeParentDivider.setVisibility(View.VISIBLE);
        }
        checkSchemeParentItemSchemeName.setText(group.getName());
        // Starts empty so that an unmatched period clears any label a recycled view still shows.
        String cycle = "";
        // Period is boxed, and comparing it with int literals unboxes it, so a null period throws
        // NullPointerException.
        Integer period = group.getPeriod();
        // Maps 4 to the yearly label, 2 to monthly and 1 to weekly; any other value leaves the
        // label empty, so period 3 shows nothing.
        if (period == 4) {
            cycle = "每年";
        }
        if (period == 2) {
            cycle = "每月";
        }
        if (period == 1) {
            cycle = "每周";
        }

        checkSchemeParentItemCycle.setText(cycle);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_scheme_child_item, null);
        }
        TextView checkSchemeChildItemText = (TextView) convertView.findViewById(R.id.check_scheme_child_item_text);
        TextView checkSchemeChildItemEdit = (TextView) convertView.findViewById(R.id.check_scheme_child_item_edit);
        TextView checkSchemeChildItemDelete = (TextView) convertView.findViewById(R.id.check_scheme_child_item_delete);
        // Final so that the delete dialog, which runs later, still uses the scheme bound to this
        // row.
        final CheckSchemeBean.DataBean checkScheme = (CheckSchemeBean.DataBean) getGroup(groupPosition);
        checkSchemeChildItemText.setText(checkScheme.getCheck_sheet().get(childPosition).getName());
        LinearLayout checkSchemeChildItemLinear = (LinearLayout) convertView.findViewById(R.id.check_scheme_child_item_linear);

        // 只在最后一个子项显示编辑、删除操作栏
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            checkSchemeChildItemLinear.setVisibility(View.VISIBLE);
        }
        if (childPosition != getChildrenCount(groupPosition) - 1) {
            checkSchemeChildItemLinear.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind, so a recycled row always acts on the group it
        // now shows.
        checkSchemeChildItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ConfirmSchemeActivity.class);
                // Reads the scheme by position when clicked.
                intent.putExtra("checkScheme", checkSchemeBeanList.get(groupPosition));
                context.startActivity(intent);
            }
        });
        checkSchemeChildItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("确认")
                        .setMessage("确定要删除该考核方案吗？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the captured scheme's _id; this adapter does not itself
                                // remove the scheme from its list.
                                schemePresenter.deleteCheckScheme(checkScheme.get_id());
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            // Cancelling does nothing beyond closing the dialog.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
