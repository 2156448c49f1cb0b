/*
 * Binds a list of join-request records into rows that show the applicant's name, mobile number and
 * requested content, plus either an agree/refuse button panel or a finished-status label. The host
 * supplies the list and two listeners. Each row's position is stored as its view tag, so the
 * adapter's shared row click handler can report it to OnItemClickListener. The agree and refuse
 * buttons report the same position, with AGREE_APPLY or REFUSE_APPLY, to AgreeAndRefuseListener.
 * setDataList replaces the list and redraws every row.
 */
package com.mivator.performance.view.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.utils.LogUtils;

import java.util.ArrayList;

/**
 * 申请加入消息适配器
 */

public class ApplyMessageAdapter extends RecyclerView.Adapter<ApplyMessageAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * item点击事件接口
     */
    private OnItemClickListener itemClickListener;

    /**
     * 同意与拒绝的监听接口
     */
    public AgreeAndRefuseListener agreeAndRefuseListener;
    /**
     * 同意
     */
    public static final int AGREE_APPLY = 1;
    /**
     * 拒绝
     */
    public static final int REFUSE_APPLY = 2;

    /**
     * Rows are read from this list by index, and getItemCount returns its size, so it has to be
     * non-null once the adapter is attached to a RecyclerView.
     */
    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;

    private Context context;


    /**
     * Keeps the given list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound against the new contents.
     */
    public void setDataList(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Unlike setDataList, this sends no change notification; the context is used only to inflate
     * row layouts.
     */
    public ApplyMessageAdapter(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public AgreeAndRefuseListener getAgreeAndRefuseListener() {
        return agreeAndRefuseListener;
    }

    public void setAgreeAndRefuseListener(AgreeAndRefuseListener agreeAndRefuseListener) {
        this.agreeAndRefuseListener = agreeAndRefuseListener;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row root gets this adapter as its click listener, so one onClick serves all rows
        // and tells them apart by the tag set in onBindViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.message_apply_list_item_layout, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position is stored as a boxed Integer that onClick casts back. It is set on every
        // bind because a recycled view can move to a different position.
        holder.itemView.setTag(position);
        //同意状态的隐藏和显示
        if (dataList.get(position).getStatus() == 0) {
            holder.btnPanel.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
        } else if (dataList.get(position).getStatus() == 1) {
            holder.btnPanel.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("已同意");
        } else {
            holder.btnPanel.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("已拒绝");
        }

        // An empty or null name clears the field, so a recycled row never keeps the previous
        // applicant's name.
        if (!TextUtils.isEmpty(dataList.get(position).getUserName())) {
            holder.name.setText(dataList.get(position).getUserName());
        } else {
            holder.name.setText("");
        }

        if (!TextUtils.isEmpty(dataList.get(position).getMobile())) {
            // Html.fromHtml renders the label in the view's own color and the value inside the
            // font tag in the given color. For example, a mobile of "X" shows the phone label
            // followed by X in that color.
            holder.phone.setText(Html.fromHtml("手机号：<font color='#191d24'>" + dataList.get(position).getMobile() + "</font>"));
        } else {
            holder.phone.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(position).getMessageContent())) {
            holder.company.setText(Html.fromHtml("申请加入：<font color='#191d24'>" + dataList.get(position).getMessageContent() + "</font>"));
        } else {
            holder.company.setText("");
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position is the one captured when this row was bound.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeAndRefuseListener != null) {
                    agreeAndRefuseListener.agreeAndRefuse(position, AGREE_APPLY);
                } else {
                    // When no listener is set, a button click only writes an error log and changes
                    // nothing.
                    LogUtils.e(this.getClass().getName(), "agreeAndRefuseListener is null");
                }
            }
        });
        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeAndRefuseListener != null) {
                    agreeAndRefuseListener.agreeAndRefuse(position, REFUSE_APPLY);
                } else {
                    LogUtils.e(this.getClass().getName(), "agreeAndRefuseListener is null");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Row clicks are dropped silently when no item listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) v.getTag());
        }
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        TextView refuse;
        TextView agree;
        TextView company;
        TextView status;
        LinearLayout btnPanel;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.message_apply_list_item_name);
            phone = (TextView) itemView.findViewById(R.id.message_apply_list_item_phone);
            company = (TextView) itemView.findViewById(R.id.message_apply_list_item_company);
            btnPanel = (LinearLayout) itemView.findViewById(R.id.message_apply_list_item_button_panel);
            refuse = (TextView) itemView.findViewById(R.id.message_apply_list_item_refuse);
            agree = (TextView) itemView.findViewById(R.id.message_apply_list_item_agree);
            status = (TextView) itemView.findViewById(R.id.message_apply_list_item_status);
        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 同意拒绝的监听接口
     */
    public interface AgreeAndRefuseListener {
        /**
         * status carries AGREE_APPLY (1) or REFUSE_APPLY (2), depending on which button was
         * tapped.
         */
        void agreeAndRefuse(int position, int status);
    }
}
