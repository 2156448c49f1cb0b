/*
 * Lists check modules as rows showing name and grade, each with tap targets that act on that
 * module. Tapping the name opens CheckModuleShowActivity for the module's _id; the delete button
 * asks for confirmation and then asks the CheckModulePresenter to delete by _id, leaving the list
 * itself untouched. The copy button calls the onDetailListener and the permission button calls the
 * SelectPersonListener, both with the row position. The module list is shared with the caller, so
 * changes to it appear after notifyDataSetChanged.
 */
package com.mivator.performance.view.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.presenter.mine.CheckModulePresenter;
import com.mivator.performance.view.mine.activity.CheckModuleShowActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckModuleAdapter extends BaseAdapter {
    /**
     * Returns the listener set by setSelectPersonListener, or null if none was set.
     */
    public SelectPersonListener getSelectPersonListener() {
        return selectPersonListener;
    }

    public void setSelectPersonListener(SelectPersonListener selectPersonListener) {
        this.selectPersonListener = selectPersonListener;
    }

    /**
     * Optional; the permission button does nothing while it is null.
     */
    private SelectPersonListener selectPersonListener;
    /*声明布局管理者*/
    LayoutInflater mInflater;
    Context context;
    private List<GetCheckModuleBean.DataBean> getCheckModuleList;
    private onDetailListener mOnDetailListener;
    /**
     * Receives delete requests; the adapter does not remove the row itself after asking it to
     * delete.
     */
    private CheckModulePresenter checkModulePresenter;

    public CheckModuleAdapter(Context context, List<GetCheckModuleBean.DataBean> getCheckModuleList, CheckModulePresenter checkModulePresenter) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getCheckModuleList = getCheckModuleList;
        this.checkModulePresenter = checkModulePresenter;
    }

    @Override
    public int getCount() {
        return getCheckModuleList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;   //返回与此相关的对象
    }

    @Override
    public long getItemId(int position) {
        return position; //返回列表项的标识符
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //缓存
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            //通过LayoutInflater将xml转换成view
            convertView = LayoutInflater.from(context).inflate(R.layout.check_module_list_child_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.check_module_list_child_item_name);
            holder.grade = (TextView) convertView.findViewById(R.id.check_module_list_child_item_score);
            holder.noneDivider = convertView.findViewById(R.id.check_module_list_child_item_divider_none);
            holder.delete = (TextView) convertView.findViewById(R.id.check_module_button_delete);
            holder.permission = (TextView) convertView.findViewById(R.id.check_module_button_permission);
            holder.copy = (TextView) convertView.findViewById(R.id.check_module_button_copy);
            convertView.setTag(holder);
        } else {
            //View控件获取tag
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(getCheckModuleList.get(position).getName());
        // The grade is shown with the 分 suffix, e.g. 85 gives "85分".
        holder.grade.setText(getCheckModuleList.get(position).getGrades() + "分");

        // The extra divider appears only under the last row, e.g. with 4 modules only at position
        // 3; the GONE branch hides it again on recycled views.
        if (position == getCount() - 1) {
            holder.noneDivider.setVisibility(View.VISIBLE);
        } else {
            holder.noneDivider.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so a recycled view acts on its current position.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CheckModuleShowActivity.class);
                // CheckModuleShowActivity receives the module by its _id under the "id" extra, and
                // an empty "date" (no details kept from earlier edits), so it loads the module.
                i.putExtra("id", getCheckModuleList.get(position).get_id());
                i.putParcelableArrayListExtra("date", new ArrayList<CheckmoduleDetailBean.DataBean>());
                context.startActivity(i);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("确认")
                        .setMessage("确定要删除该考核模块吗？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the presenter is called; getCheckModuleList and this
                                // adapter are not changed here, so the row stays until the caller
                                // updates the list and refreshes it.
                                checkModulePresenter.deleteCheckModule(getCheckModuleList.get(position).get_id());

                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击取消按钮后的操作
                            }
                        }).show();
            }
        });

        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position to the listener set by setOnDetailClickListener, which must
                // be set before this button is tapped.
                mOnDetailListener.onDetailClick(position);
            }
        });

        holder.permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the permission button are ignored until a SelectPersonListener is set.
                if (selectPersonListener != null) {
                    selectPersonListener.startToSelectPerson(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView grade;
        View noneDivider;
        TextView delete;
        TextView permission;
        TextView copy;
    }


    public void setOnDetailClickListener(onDetailListener lis) {
        mOnDetailListener = lis;
    }

    public interface onDetailListener {
        void onDetailClick(int i);
    }

    public interface SelectPersonListener {
        void startToSelectPerson(int position);
    }
}
