/*
 * Shows journal messages as rows holding the raw message content and its creation time, without
 * parsing. Each row stores its position as a view tag, and the adapter itself handles row clicks
 * by forwarding that position to OnItemClickListener.
 */
package com.mivator.performance.view.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;

import java.util.ArrayList;

public class JournalMessageAdapter extends RecyclerView.Adapter<JournalMessageAdapter.BaseViewHolder> implements View.OnClickListener {


    /**
     * item点击事件接口
     */
    private OnItemClickListener itemClickListener;


    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;

    public ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList) {
        // This replaces the list reference without notifying, so the caller must trigger a refresh
        // for changes to appear.
        this.dataList = dataList;
    }

    private Context context;


    public JournalMessageAdapter(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }


    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.journal_message_item_layout, parent, false);
        view.setOnClickListener(this);
        // Only ViewHolder is created, so the cast in onBindViewHolder always matches.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // The tag is rewritten on every bind, so a recycled row reports its current position when
        // clicked.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The content is shown exactly as stored; "###" separators are not split here, unlike the
        // other message adapters.
        viewHolder.messageContent.setText(dataList.get(position).getMessageContent());
        viewHolder.time.setText(dataList.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // onClick casts the tag back to int, which relies on onBindViewHolder having run for that
        // view.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) v.getTag());
        }
    }


    /**
     * This is the declared holder type; ViewHolder is its only subclass.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView messageContent;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            messageContent = (TextView) itemView.findViewById(R.id.journal_message_item_message);
            time = (TextView) itemView.findViewById(R.id.journal_message_item_time);
        }
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
