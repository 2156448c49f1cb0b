/*
 * Lists the comments on a journal in a RecyclerView, each row showing the commenter's avatar,
 * name, time and text. Rows are inflated once per view holder. onBindViewHolder reads the comment
 * at the position from the caller's list and loads the avatar through Glide, cropped to a circle,
 * with a bundled image when loading fails.
 */
package com.mivator.performance.view.journal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;
import com.mivator.performance.utils.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 日志评论 adapter：评论人的头像、姓名、时间和评论内容
 */
public class JournalDetailReviewAdapter extends RecyclerView.Adapter<JournalDetailReviewAdapter.ViewHolder> {
    //数据集
    private ArrayList<QueryJournalByIdBean.DataBean.CommentRecordListBean> dataList;

    //上下文引用
    private Context context;

    /**
     * The caller's list is kept by reference, so its changes appear once the caller notifies this
     * adapter.
     */
    public JournalDetailReviewAdapter(ArrayList<QueryJournalByIdBean.DataBean.CommentRecordListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.journal_detail_review_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The comment is fetched once and reused for all four fields. The avatar request is bound
        // to the row's image view, so when a row is recycled Glide drops that view's earlier
        // request and a stale avatar does not land in the new row.
        QueryJournalByIdBean.DataBean.CommentRecordListBean comment = dataList.get(position);
        holder.name.setText(comment.getCreateUserName());
        holder.time.setText(comment.getCreateTime());
        holder.content.setText(comment.getContent());
        // Same icon address and fallback as the journal's author on the detail screen.
        Glide.with(context)
                .load("http://files.example/java/app/show" + comment.getCreateUserIcon())
                .error(R.mipmap.head_image)
                .transform(new GlideCircleTransform(context))
                .into(holder.headImage);
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size at the moment it is asked, so the list must not be
        // null.
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView name, time, content;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.journal_review_headImage);
            name = (TextView) itemView.findViewById(R.id.journal_review_name);
            time = (TextView) itemView.findViewById(R.id.journal_review_time);
            content = (TextView) itemView.findViewById(R.id.journal_review_content);
        }
    }
}
