/*
 * Renders attendance messages whose content packs a heading and body lines into one string
 * separated by "###". onBindViewHolder splits the content and shows the first piece as the
 * heading. It joins the remaining pieces with newlines into the body, hides the body when there is
 * only one piece, and shows the record's creation time. Row clicks go through the adapter's
 * onClick, which reads the position tag and forwards it to OnItemClickListener.
 */
package com.mivator.performance.view.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;

import java.util.ArrayList;

public class AttendanceMessageAdapter extends RecyclerView.Adapter<AttendanceMessageAdapter.BaseViewHolder> implements View.OnClickListener {


    /**
     * item点击事件接口
     */
    private OnItemClickListener itemClickListener;


    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;

    public ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> getDataList() {
        return dataList;
    }

    /**
     * This sends no change notification, so rows refresh only when the caller notifies the adapter
     * afterwards.
     */
    public void setDataList(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList) {
        this.dataList = dataList;
    }

    private Context context;


    public AttendanceMessageAdapter(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList, Context context) {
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
        view = LayoutInflater.from(context).inflate(R.layout.attendance_message_item_layout, parent, false);
        view.setOnClickListener(this);
        // Only one holder class is ever created, which is why onBindViewHolder can cast every
        // BaseViewHolder to ViewHolder.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        holder.itemView.setTag(position);
        String message = dataList.get(position).getMessageContent();
        // For example, "A###B###C" gives ["A","B","C"]. Trailing empty pieces are dropped by
        // split, so content made only of separators yields zero pieces and the row is left
        // unbound. Empty content yields one empty piece.
        String[] parts = message.split("###");
        if (parts != null && parts.length > 0) {
            if (parts.length > 1) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // The body is made visible again because a recycled holder may have been hidden by
                // the single-piece branch below.
                viewHolder.messageContent.setVisibility(View.VISIBLE);
                viewHolder.timeTitle.setText(parts[0]);
                String content = "";
                String result = "";
                // Every piece after the heading is followed by a newline. For ["A","B","C"] this
                // builds "B\nC\n", and the substring below cuts it to "B\nC".
                for (int i = 1; i < parts.length; i++) {
                    content = content + parts[i] + "\n";
                }
                if (!TextUtils.isEmpty(content)) {
                    result = content.substring(0, content.length() - 1);
                }
                viewHolder.messageContent.setText(result);
            } else {
                ViewHolder viewHolder = (ViewHolder) holder;
                // With a single piece there is only a heading, so the body view is hidden rather
                // than left showing stale text.
                viewHolder.timeTitle.setText(parts[0]);
                viewHolder.messageContent.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).time.setText(dataList.get(position).getCreateTime());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) v.getTag());
        }
    }


    /**
     * This is the adapter's declared holder type; ViewHolder is its only subclass and the only one
     * created here.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView timeTitle;
        TextView messageContent;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            timeTitle = (TextView) itemView.findViewById(R.id.attendance_message_item_timeTitle);
            messageContent = (TextView) itemView.findViewById(R.id.attendance_message_item_message);
            time = (TextView) itemView.findViewById(R.id.attendance_message_personnel_item_time);
        }
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
