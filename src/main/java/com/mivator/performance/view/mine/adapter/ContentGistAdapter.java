/*
 * Shows, in a ListView, the indicators being added to a check module: each row shows a grade,
 * content text and a nested ListView of sub-points. The list belongs to the caller. Deleting a row
 * after confirmation removes it from that list and calls AddCheckModuleView.refreshCoreList. Taps
 * on the row's areas report the outer row position to onDetailListener.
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
import com.mivator.performance.view.mine.view.AddCheckModuleView;

import java.util.ArrayList;

public class ContentGistAdapter  extends BaseAdapter {
    private ArrayList<AddCheckModuleBean.ContentChildBean> contentChildBeanList;
    /**
     * Holds only the nested adapter created by the most recent getView call.
     */
    private AddGistListAdapter gistlistAdapter;
    private Context context;
    private AddCheckModuleView addCheckModuleView;

    public ContentGistAdapter(AddCheckModuleView addCheckModuleView, Context context, ArrayList<AddCheckModuleBean.ContentChildBean> list) {
        this.addCheckModuleView = addCheckModuleView;
        this.context = context;
        this.contentChildBeanList = list;
    }

    @Override
    public int getCount() {
        return contentChildBeanList.size();
    }

    /**
     * Returns the position itself, not the bean, so callers must index contentChildBeanList on
     * their own.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so the lookups run only on first
        // inflation.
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

        // The grade is joined with the unit first; String.valueOf then only passes the string
        // through.
        holder.score.setText(String.valueOf(contentChildBeanList.get(position).getGrade() + "分"));
        holder.content.setText(contentChildBeanList.get(position).getContent());

        if (contentChildBeanList.get(position).getCore_child().size() == 0) {
            holder.gistText.setVisibility(View.GONE);
        } else {
            holder.gistText.setVisibility(View.VISIBLE);
        }
        // Each bind builds a fresh nested adapter over this row's core children, so a recycled row
        // never shows another row's sub-points.
        gistlistAdapter = new AddGistListAdapter(context, contentChildBeanList.get(position).getCore_child());
        holder.listView.setAdapter(gistlistAdapter);
        // Runs after setAdapter so the helper measures the new sub-point items.
        ListViewUtils.setListViewHeightBasedOnChildren(holder.listView);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("注意");
                builder.setMessage("是否删除该考核指标？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Removes the first element equal to the row object at the position
                        // captured when the row was bound.
                        contentChildBeanList.remove(contentChildBeanList.get(position));
                        addCheckModuleView.refreshCoreList();
                    }
                }).show();
            }
        });
        // Every listener is set in both branches because rows are recycled and would otherwise
        // keep an earlier row's handlers.
        if (contentChildBeanList.get(position).getCore_child().size() != 0) {
            holder.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });

            // A tap on any sub-point opens the detail for the outer row; gistPosition is ignored.
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int gistPosition, long id) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        } else {
            holder.rel.setOnClickListener(null);
            holder.listView.setOnItemClickListener(null);
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        TextView score;
        TextView content;
        TextView gistText;
        LinearLayout lin;
        ImageView delete;
        ListView listView;
        RelativeLayout rel;
    }

    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    private onDetailListener mOnDetailListener;

    public interface onDetailListener {
        public void onDetailClick(int position);
    }

}
