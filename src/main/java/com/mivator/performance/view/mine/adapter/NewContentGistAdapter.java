/*
 * Fills a ListView with the scoring items of a check module. Each row shows the grade followed by
 * "分", the content text, and a nested ListView of the item's core_child entries driven by a fresh
 * AddGistListAdapter. Rows are recycled through a ViewHolder stored in the view tag. The delete
 * button removes the item from the list shared with AddCheckModuleFragment and asks that fragment
 * to rebuild through refreshCoreList. Detail taps go to the onDetailListener, which must be set
 * before any row is tapped.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.view.mine.fragment.AddCheckModuleFragment;

import java.util.ArrayList;

public class NewContentGistAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AddCheckModuleBean.ContentChildBean> contentChildBeanList;
    private AddGistListAdapter gistlistAdapter;
    private onDetailListener mOnDetailListener;

    private AddCheckModuleFragment addCheckModuleView;

    public NewContentGistAdapter(AddCheckModuleFragment addCheckModuleView, Context context, ArrayList<AddCheckModuleBean.ContentChildBean> contentChildBeanList) {
        this.addCheckModuleView = addCheckModuleView;
        this.context = context;
        this.contentChildBeanList = contentChildBeanList;
    }

    @Override
    public int getCount() {
        return contentChildBeanList.size();
    }

    /**
     * Returns the position itself, not the bean, so getItem yields an Integer.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView score;
        TextView content;
        ListView listView;
        TextView delete;
        LinearLayout lin;
        RelativeLayout rel;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // child views are cached in a holder on the tag. Otherwise the cached lookups are reused.
        if (convertView == null) {

            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.new_add_check_module_list_item, null);


            holder.score = (TextView) rowView.findViewById(R.id.add_check_module_list_item_score);
            holder.content = (TextView) rowView.findViewById(R.id.add_check_module_list_item_content);
            holder.listView = (ListView) rowView.findViewById(R.id.add_check_module_list_item_gist);
            holder.delete = (TextView) rowView.findViewById(R.id.add_check_module_list_item_delete);
            holder.lin = (LinearLayout) rowView.findViewById(R.id.add_check_module_list_item_lin);
            holder.rel = (RelativeLayout) rowView.findViewById(R.id.add_check_module_list_item_rel);

            rowView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        holder.score.setText(contentChildBeanList.get(position).getGrade() + "分");
        holder.content.setText(contentChildBeanList.get(position).getContent());
        // A new nested adapter is built on every bind, so this field holds only the one for the
        // most recently bound row.
        gistlistAdapter = new AddGistListAdapter(context, contentChildBeanList.get(position).getCore_child());
        holder.listView.setAdapter(gistlistAdapter);
        // This runs after setAdapter so the helper measures the rows of the new nested adapter.
        ListViewUtils.setListViewHeightBasedOnChildren(holder.listView);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by object, so the first element equal to this row's bean goes, using
                // the position captured at bind time. This adapter is not notified here; the
                // fragment refresh redraws the list.
                contentChildBeanList.remove(contentChildBeanList.get(position));
                addCheckModuleView.refreshCoreList();
            }
        });

        // The outer area opens details only when the item has core_child entries. The inner area
        // opens them in either case.
        if (contentChildBeanList.get(position).getCore_child().size() != 0) {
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
        } else {
            // A recycled row may still carry the listener set for an earlier item, so it is
            // cleared explicitly.
            holder.rel.setOnClickListener(null);
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        }

        return rowView;
    }

    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    // 详情点击接口
    public interface onDetailListener {
        void onDetailClick(int position);
    }


}
