/*
 * RecyclerView adapter that lists journal summaries. Each row shows "author 的 template" as its
 * title, the modify time, the read and comment counts, thumbnail text and a round avatar loaded
 * with Glide. Row clicks pass through this adapter's onClick, which reads the position stored in
 * the row tag and forwards it to OnItemClickListener. The list passed to the constructor is kept
 * by reference, so the caller changes it and then notifies the adapter.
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
import com.mivator.performance.model.entity.journal.GetMyJournalBean;
import com.mivator.performance.utils.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 我的日志列表 adapter
 */

public class JournalListListAdapter extends RecyclerView.Adapter<JournalListListAdapter.ViewHolder> implements View.OnClickListener {
    //item被点击监听
    private OnItemClickListener itemClickListener;

    //数据集
    private ArrayList<GetMyJournalBean.DataBean> dataList;

    //上下文引用
    private Context context;

    public JournalListListAdapter(ArrayList<GetMyJournalBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.journal_list_item_layout, parent, false);
        // Routes every row tap through this adapter's onClick.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onClick reads this tag to know which row was tapped.
        holder.itemView.setTag(position);
        // String.valueOf is needed because setText with a bare int would treat it as a string
        // resource id.
        holder.read.setText(String.valueOf(dataList.get(position).getReadCount()));
        holder.review.setText(String.valueOf(dataList.get(position).getCommentCount()));
        // Joins the creator name and template name with "的", so a creator A and a template B show
        // as "A的B".
        holder.name.setText(dataList.get(position).getCreateUserName() + "的" + dataList.get(position).getTemplateName());
        holder.time.setText(dataList.get(position).getModifyTime());
        // The avatar URL is the fixed server prefix plus the creator icon path. If the load fails,
        // head_image is shown, and GlideCircleTransform crops the image to a circle.
        Glide.with(context)
                .load("http://app-server.example/java/app/show" + dataList.get(position).getCreateUserIcon())
                .error(R.mipmap.head_image)
                .transform(new GlideCircleTransform(context))
                .into(holder.headImage);
        holder.content.setText(dataList.get(position).getThumbnailItem());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    /**
     * Looks up every row view once per holder so binding does no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage, photo1, photo2, photo3;
        TextView name, time, content, read, review;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.journal_list_headImage);
            name = (TextView) itemView.findViewById(R.id.journal_list_name);
            time = (TextView) itemView.findViewById(R.id.journal_list_time);
            content = (TextView) itemView.findViewById(R.id.journal_list_content);
            photo1 = (ImageView) itemView.findViewById(R.id.journal_list_photo_1);
            photo2 = (ImageView) itemView.findViewById(R.id.journal_list_photo_2);
            photo3 = (ImageView) itemView.findViewById(R.id.journal_list_photo_3);
            read = (TextView) itemView.findViewById(R.id.journal_list_read);
            review = (TextView) itemView.findViewById(R.id.journal_list_review);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
