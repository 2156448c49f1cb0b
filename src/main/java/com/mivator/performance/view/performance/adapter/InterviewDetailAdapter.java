/*
 * Lists the items of one interview record for reading. Each row shows an item's name and its
 * content from the list given at construction, and nothing here changes them.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.model.performance.QueryInterviewDetailBean;

import java.util.ArrayList;

/**
 * The filled-in items of an interview record, read only: the field's name and its content.
 */
public class InterviewDetailAdapter extends RecyclerView.Adapter<InterviewDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show only after the adapter
     * is told to refresh.
     */
    private ArrayList<QueryInterviewDetailBean.DataBean.ItemListBean> dataList;

    public InterviewDetailAdapter(Context context, ArrayList<QueryInterviewDetailBean.DataBean.ItemListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.interview_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Name and content are set as they are, with no label added; a null content leaves the
        // text view empty.
        holder.name.setText(dataList.get(position).getDetailName());
        holder.content.setText(dataList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;

        /**
         * Both text views are looked up once per holder and reused as the row is recycled for
         * other positions.
         */
        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.interview_detail_item_name);
            content = (TextView) view.findViewById(R.id.interview_detail_item_content);
        }
    }
}
