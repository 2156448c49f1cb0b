/*
 * Shows a journal's filled-in fields in a RecyclerView, one row per item with the field name and
 * its content. The adapter reads the caller's list at bind time, inflates one row layout per view
 * holder and fills that row's two text views by position.
 */
package com.mivator.performance.view.journal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;

import java.util.ArrayList;

/**
 * 日志详情内容 adapter：每个字段一行，字段名和填写的内容
 */
public class JournalDetailItemAdapter extends RecyclerView.Adapter<JournalDetailItemAdapter.ViewHolder> {
    //数据集
    private ArrayList<QueryJournalByIdBean.DataBean.ItemListBean> dataList;

    //上下文引用
    private Context context;

    /**
     * The caller's list is kept by reference. Changes to it show up after the caller notifies this
     * adapter.
     */
    public JournalDetailItemAdapter(ArrayList<QueryJournalByIdBean.DataBean.ItemListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take the parent's layout
        // params, while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.journal_detail_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(dataList.get(position).getDetailName());
        holder.content.setText(dataList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the list must not be null.
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once per inflated row, so rebinding a recycled row only sets
         * text.
         */
        TextView name, content;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.journal_detail_item_name);
            content = (TextView) itemView.findViewById(R.id.journal_detail_item_content);
        }
    }
}
