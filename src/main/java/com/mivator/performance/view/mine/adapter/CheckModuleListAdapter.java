/*
 * Shows check modules as rows with assigned person, name, score and a nested list of sub-items,
 * and lets the user remove them. contentChildBeanList and personList are index-aligned and shared
 * with the caller; removal edits both in place and then calls
 * addCheckListDetailView.refreshCoreList. Other taps on a row go to the listener set through
 * setOnDetailClickListener, which must be set before a row is tapped. Rows are bound like those of
 * CheckListShowAdapter, but with AddCheckModuleBean entries, IndexListAdapter for sub-items and no
 * lists of pending additions or deletions.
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
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.view.mine.view.AddCheckListDetailView;

import java.util.List;

public class CheckModuleListAdapter extends BaseAdapter {
    private Context context;
    private List<String> personList;
    private List<AddCheckModuleBean> contentChildBeanList;
    private AddCheckListDetailView addCheckListDetailView;
    private onDetailListener mOnDetailListener;
    /**
     * Rebuilt for each bound row, so it only holds the adapter of the last row bound.
     */
    private IndexListAdapter indexListAdapter;

    public CheckModuleListAdapter(AddCheckListDetailView addCheckListDetailView, Context context, List<AddCheckModuleBean> contentChildBeanList, List<String> personList) {
        this.addCheckListDetailView = addCheckListDetailView;
        this.context = context;
        this.contentChildBeanList = contentChildBeanList;
        this.personList = personList;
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
        // The grade is shown with the 分 suffix, e.g. grades 15 gives "15分".
        holder.score.setText(String.valueOf(contentChildBeanList.get(position).getGrades() + "分"));


        //判断是否显示考核纬度
        if (contentChildBeanList.get(position).getContent_child().size() == 0) {
            // The sub-item header is hidden when there are no sub-items and shown again otherwise,
            // so a recycled row does not keep the old state.
            holder.gistText.setVisibility(View.GONE);
        } else {
            holder.gistText.setVisibility(View.VISIBLE);
        }

        // A fresh IndexListAdapter per bind, since a recycled row may have shown another module.
        indexListAdapter = new IndexListAdapter(context, contentChildBeanList.get(position).getContent_child());
        holder.listView.setAdapter(indexListAdapter);
        // Runs after setAdapter so the helper works from this row's sub-items.
        ListViewUtils.setListViewHeightBasedOnChildren(holder.listView);
        // The delete icon keeps the visibility it was inflated with; this adapter never changes
        // it.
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
                                contentChildBeanList.remove(contentChildBeanList.get(position));
                                // Removes the same index as from contentChildBeanList so the two
                                // lists stay aligned; no id is recorded for any later deletion.
                                personList.remove(position);
                                // Called after both lists change, with the removed position.
                                addCheckListDetailView.refreshCoreList(position);
                            }
                        })
                        .show();
            }
        });

        // When the list has entries, the header, body and each nested sub-item all open the detail
        // for this row; otherwise only the body does. Listeners are reset on every bind so a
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

}
