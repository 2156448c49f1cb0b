/*
 * Shows editable assessment items, each row giving the item's grade followed by "分", its content
 * text and a nested ListView of the item's core_child entries filled by an EditAddGistListAdapter.
 * getView rebuilds the nested list on every bind and passes it to
 * ListViewUtils.setListViewHeightBasedOnChildren. A confirmed delete removes the item from the
 * list the adapter was given and calls AddCheckModuleView.refreshCoreList. Row taps report the
 * position through onDetailListener, and which parts of the row take the tap depends on whether
 * the item has core_child entries.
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
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.view.mine.view.AddCheckModuleView;

import java.util.ArrayList;

public class EditContentGistAdapter extends BaseAdapter {
    private AddCheckModuleView addCheckModuleView;
    /**
     * Held by reference, so the delete handler below changes the very list the owner passed in.
     */
    private ArrayList<EditCheckModuleBean.AddModuleBean.ContentChildBean> contentChildBeanList;

    private Context context;
    /**
     * Overwritten on every getView call, so it refers only to the nested adapter of the row bound
     * last.
     */
    private EditAddGistListAdapter gistlistAdapter;
    private onDetailListener mOnDetailListener;

    public EditContentGistAdapter(AddCheckModuleView addCheckModuleView,Context context, ArrayList<EditCheckModuleBean.AddModuleBean.ContentChildBean> contentChildBeanList) {
        this.addCheckModuleView = addCheckModuleView;
        this.context = context;
        this.contentChildBeanList = contentChildBeanList;
    }

    static class ViewHolder {
        TextView score;
        TextView content;
        ListView listView;
        ImageView delete;
        LinearLayout lin;
        RelativeLayout rel;
        TextView gistText;

    }

    @Override
    public int getCount() {
        return contentChildBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {

            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.add_check_module_list_item, null);

            holder.score = (TextView) view.findViewById(R.id.add_check_module_list_item_score);
            holder.content = (TextView) view.findViewById(R.id.add_check_module_list_item_content);

            holder.listView = (ListView) view.findViewById(R.id.add_check_module_list_item_gist);
            holder.delete = (ImageView) view.findViewById(R.id.add_check_module_list_item_delete);

            holder.lin = (LinearLayout) view.findViewById(R.id.add_check_module_list_item_lin);
            holder.rel = (RelativeLayout) view.findViewById(R.id.add_check_module_list_item_rel);
            holder.gistText = (TextView) view.findViewById(R.id.add_check_module_list_item_child_name_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The grade is joined with "分" before String.valueOf, e.g. a grade of 5 shows "5分".
        holder.score.setText(String.valueOf(contentChildBeanList.get(position).getGrade() + "分"));
        holder.content.setText(contentChildBeanList.get(position).getContent());
        // The label over the nested list is hidden when the item's core_child list is empty and
        // shown otherwise.
        if (contentChildBeanList.get(position).getCore_child().size() == 0) {
            holder.gistText.setVisibility(View.GONE);
        } else {
            holder.gistText.setVisibility(View.VISIBLE);
        }
        // A fresh nested adapter is built for each bind, so a reused row shows this item's entries
        // and not those of the item it last held.
        gistlistAdapter = new EditAddGistListAdapter(context, contentChildBeanList.get(position).getCore_child());
        holder.listView.setAdapter(gistlistAdapter);
        ListViewUtils.setListViewHeightBasedOnChildren(holder.listView);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("注意")
                        .setMessage("是否删除该考核指标？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // List.remove(Object) drops the first element equal to the one at
                                // the captured position, then the view is asked to refresh because
                                // later rows hold positions that are now shifted by one.
                                contentChildBeanList.remove(contentChildBeanList.get(position));
                                addCheckModuleView.refreshCoreList();
                            }
                        })
                        .show();
            }
        });
        // With no core_child entries only lin reports taps. The rel listener is cleared and rel
        // made unclickable because a reused row may still carry the listener set for an item that
        // had entries.
        if (contentChildBeanList.get(position).getCore_child().size() == 0) {
            holder.rel.setOnClickListener(null);
            holder.rel.setClickable(false);

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }

            });
        } else {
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

            // The nested row index i is ignored; tapping any core_child entry reports the outer
            // item's position.
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        }
        return view;
    }

    /**
     * Must be called before the user taps a row, since the click handlers call the listener
     * without a null check.
     */
    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }


    public interface onDetailListener {
        void onDetailClick(int position);        // 内容item点击事件
    }
}
