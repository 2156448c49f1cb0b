/*
 * Shows the modules of a check list as rows, each with its assigned person, name, score and a
 * nested list of its sub-items, and records deletions for a later save. contentChildBeanList and
 * personList are index-aligned and shared with the caller, as are addCheckModule and
 * deleteCheckModule, which this adapter edits in place. Deleting a row updates these lists first
 * and then calls checkListShowView.refreshCoreList. Other taps on a row go to the listener set
 * through setOnDetailClickListener, which must be set before a row is tapped. isGet switches the
 * delete icons on or off for all rows.
 */
package com.mivator.performance.view.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.view.mine.view.CheckListShowView;

import java.util.ArrayList;
import java.util.List;

public class CheckListShowAdapter extends BaseAdapter {
    private Context context;
    private List<String> personList;
    /**
     * When true, every row shows its delete icon; it is changed through isGet(boolean).
     */
    private boolean isGet;
    private List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean> contentChildBeanList;
    private CheckListShowView checkListShowView;
    private onDetailListener mOnDetailListener;
    private ShowIndexListAdapter indexListAdapter;
    /**
     * Shared with the caller; a deleted row whose _id is empty is removed from this list instead
     * of being queued in deleteCheckModule.
     */
    private ArrayList<EditCheckModuleBean.AddModuleBean> addCheckModule;
    /**
     * Shared with the caller; collects the _id of each deleted row whose _id is not empty.
     */
    private List<String> deleteCheckModule;

    public CheckListShowAdapter(CheckListShowView checkListShowView, Context context, List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean> contentChildBeanList, List<String> personList, ArrayList<EditCheckModuleBean.AddModuleBean> addCheckModule, List<String> deleteCheckModule) {
        this.checkListShowView = checkListShowView;
        this.context = context;
        this.contentChildBeanList = contentChildBeanList;
        this.personList = personList;
        this.addCheckModule = addCheckModule;
        this.deleteCheckModule = deleteCheckModule;
    }

    @Override
    public int getCount() {
        return contentChildBeanList.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.add_check_module_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.add_check_module_item_name);
            holder.score = (TextView) convertView.findViewById(R.id.add_check_module_item_score);
            holder.listView = (ListView) convertView.findViewById(R.id.add_check_module_item_gist);
            holder.delete = (ImageView) convertView.findViewById(R.id.add_check_module_item_delete);
            holder.lin = (LinearLayout) convertView.findViewById(R.id.add_check_module_item_lin);
            holder.rel = (RelativeLayout) convertView.findViewById(R.id.add_check_module_item_rel);
            holder.gistText = (TextView) convertView.findViewById(R.id.add_check_module_item_child_name_text);
            holder.person = (TextView) convertView.findViewById(R.id.add_check_module_item_person);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置人名
        holder.person.setText(personList.get(position).toString());
        // The same position indexes both personList and contentChildBeanList, so both must stay
        // the same length and in the same order.
        holder.name.setText(contentChildBeanList.get(position).getName());
        // The grade is shown with the 分 suffix, e.g. grades 20 gives "20分".
        holder.score.setText(String.valueOf(contentChildBeanList.get(position).getGrades() + "分"));
        if (isGet) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }


        //判断是否显示考核纬度
        if (contentChildBeanList.get(position).getContent_child().size() == 0) {
            // The sub-item header is hidden when the module has no sub-items, and shown again
            // otherwise so a recycled row does not keep the old state.
            holder.gistText.setVisibility(View.GONE);
        } else {
            holder.gistText.setVisibility(View.VISIBLE);
        }

        // A new ShowIndexListAdapter is built on every bind because a recycled row may have shown
        // another module; the field only keeps the latest one.
        indexListAdapter = new ShowIndexListAdapter(context, contentChildBeanList.get(position).getContent_child());
        holder.listView.setAdapter(indexListAdapter);
        // Runs after setAdapter so the helper works from this row's sub-items rather than the ones
        // the view showed before.
        ListViewUtils.setListViewHeightBasedOnChildren(holder.listView);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("注意")
                        .setMessage("是否删除该考核维度？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击确定按钮后的操作
                                if (("").equals(contentChildBeanList.get(position).get_id())) {
                                    // A row with an empty _id is found in addCheckModule by
                                    // offset, which requires those rows to sit at the end of
                                    // contentChildBeanList in the same order; with 5 rows and 2
                                    // added ones the offset is 5 - 2 = 3, so position 4 maps to
                                    // index 1.
                                    addCheckModule.remove(addCheckModule.get(position - (contentChildBeanList.size() - addCheckModule.size())));
                                } else {
                                    // Rows that have an _id are only queued by id here.
                                    deleteCheckModule.add(contentChildBeanList.get(position).get_id());
                                }
                                // Both aligned lists lose the same index before the view
                                // refreshes, so person and module stay matched; refreshCoreList
                                // receives the removed position.
                                contentChildBeanList.remove(contentChildBeanList.get(position));
                                personList.remove(position);
                                checkListShowView.refreshCoreList(position);
                            }
                        })
                        .show();
            }
        });

        // When the list has entries, the header, body and each nested sub-item all open the detail
        // for this row; otherwise only the body does. Listeners are set on every bind so a
        // recycled view reports its current position.
        if (contentChildBeanList.size() != 0) {
            holder.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        } else {
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView score;
        ListView listView;
        ImageView delete;
        LinearLayout lin;
        RelativeLayout rel;
        TextView gistText;
        TextView person;
    }


    public void setOnDetailClickListener(onDetailListener lis) {
        mOnDetailListener = lis;
    }

    public interface onDetailListener {
        void onDetailClick(int i);
    }


    /**
     * Calls notifyDataSetChanged so every visible row is rebound and its delete icon shown or
     * hidden.
     */
    public void isGet(boolean isg) {
        isGet = isg;
        notifyDataSetChanged();
    }
}
