/*
 * Binds a day's sign-in records to rows and passes row taps to an optional listener. Each bind
 * stores the row's position in its tag, and one click handler on the adapter reads that tag back
 * to report the tap. Thumbnails come from the comma-separated path field and are loaded with
 * Glide.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;

import java.util.ArrayList;

/**
 * The sign-ins of one day: time (HH:mm), remark, address and up to three remark thumbnails. A tap
 * on a row goes to the item listener with its position.
 */
public class SignInRecordAdapter extends RecyclerView.Adapter<SignInRecordAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<SignInRecordBean.DataBean> dataList;
    /**
     * Optional: without it, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public SignInRecordAdapter(ArrayList<SignInRecordBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sign_in_record_item_layout, parent, false);
        // Every row shares this adapter as its click handler; the position comes from the tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind, so a recycled row reports its current position.
        holder.itemView.setTag(position);
        SignInRecordBean.DataBean data = dataList.get(position);
        // "yyyy-MM-dd HH:mm:ss": characters 11 to 16 are the time of day.
        String time = data.getAsrSignTime() != null && data.getAsrSignTime().length() >= 16
                ? data.getAsrSignTime().substring(11, 16) : data.getAsrSignTime();
        // A null remark shows nothing after the time.
        holder.time.setText(time + "  " + (data.getComments() == null ? "" : data.getComments()));
        holder.address.setText(data.getAsrAddress());
        // Thumbnail paths are comma separated and relative to the file server.
        String[] thumbs = TextUtils.isEmpty(data.getAsrMinFilePath()) ? new String[0] : data.getAsrMinFilePath().split(",");
        // Walks all three image views: with "a.jpg,b.jpg" the first two are loaded and the third
        // is hidden, and empty entries are hidden too, so a recycled row never keeps old images.
        for (int i = 0; i < holder.images.size(); i++) {
            if (i < thumbs.length && !TextUtils.isEmpty(thumbs[i])) {
                holder.images.get(i).setVisibility(View.VISIBLE);
                Glide.with(context).load("http://oa-server.example/java/app/show" + thumbs[i]).into(holder.images.get(i));
            } else {
                holder.images.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is always set before the row can be tapped, so the cast reads the position of
        // the last bind.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the time, the address and the three thumbnail views in display order, so an index into
     * images matches an index into the split paths.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView address;
        ArrayList<ImageView> images = new ArrayList<>();

        ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.sign_in_record_item_time);
            address = view.findViewById(R.id.sign_in_record_item_address);
            images.add((ImageView) view.findViewById(R.id.sign_in_record_item_image1));
            images.add((ImageView) view.findViewById(R.id.sign_in_record_item_image2));
            images.add((ImageView) view.findViewById(R.id.sign_in_record_item_image3));
        }
    }
}
