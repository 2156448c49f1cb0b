/*
 * Lists interview records, one row each with the person talked to, the performance info and the
 * creation time. A tap passes the row's position to the listener set with setItemClickListener.
 * The caller maps that position back into its own list, which this adapter holds by reference.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.InterviewListBean;

import java.util.ArrayList;

/**
 * The interview records: the person talked to, the check it was about and when it was made. A tap
 * reports the row's position.
 */
public class InterviewListAdapter extends RecyclerView.Adapter<InterviewListAdapter.ViewHolder> {
    private ArrayList<InterviewListBean.DataBean> dataList;
    private Context context;
    /**
     * May stay null, and taps are then ignored. It can be set or replaced at any time, because the
     * click handler reads this field when the tap happens, not when the row is bound.
     */
    private OnItemClickListener itemClickListener;

    public InterviewListAdapter(ArrayList<InterviewListBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.interview_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InterviewListBean.DataBean item = dataList.get(position);
        // Only the person line gets a label; info and time are shown as given.
        holder.person.setText("面谈对象：" + item.getPersonName());
        holder.info.setText(item.getPerformanceInfo());
        holder.time.setText(item.getCreateTime());
        // Each bind puts a new click listener on the row in place of the previous one, so a
        // recycled row reports the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is the one captured when the row was last bound, as an index
                    // into dataList.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView person;
        TextView info;
        TextView time;

        ViewHolder(View view) {
            super(view);
            person = (TextView) view.findViewById(R.id.interview_list_item_person);
            info = (TextView) view.findViewById(R.id.interview_list_item_info);
            time = (TextView) view.findViewById(R.id.interview_list_item_time);
        }
    }

    /**
     * Receives the tapped row's index into the list given to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
