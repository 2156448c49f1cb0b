/*
 * Shows a two-sided chat list in which each record's sendType picks its layout. Type 0 uses the
 * left layout with the avatar path given to the constructor, and type 1 uses the right layout with
 * the record's own userIcon. Both sides load the avatar with Glide from a fixed base address plus
 * the path, showing a bundled placeholder on error and cropping to a circle through
 * GlideCircleTransform. Message text gets a space inserted after its first colon and passes
 * through StringUtils.ToDBC. Row clicks report the position tag to OnItemClickListener.
 */
package com.mivator.performance.view.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.utils.GlideCircleTransform;
import com.mivator.performance.utils.StringUtils;

import java.util.ArrayList;

public class SecretaryChatListAdapter extends RecyclerView.Adapter<SecretaryChatListAdapter.BaseViewHolder> implements View.OnClickListener {


    /**
     * item点击事件接口
     */
    private OnItemClickListener itemClickListener;


    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;

    /**
     * This is the avatar path suffix for left-side rows, shared by all of them because it is fixed
     * at construction.
     */
    private String headImage;
    private Context context;


    public SecretaryChatListAdapter(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList, Context context, String headImage) {
        this.dataList = dataList;
        this.context = context;
        this.headImage = headImage;
    }


    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned sendType reaches onCreateViewHolder as viewType and is checked again in
        // onBindViewHolder, so it alone decides the layout and holder of a row.
        return dataList.get(position).getSendType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // A 0 inflates the left layout with its holder and a 1 inflates the right one; both get
        // the adapter as click listener.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.secretary_list_left_item_layout, parent, false);
            view.setOnClickListener(this);
            return new LeftViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.secretary_list_right_item_layout, parent, false);
            view.setOnClickListener(this);
            return new RightViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        holder.itemView.setTag(position);
        DrawableRequestBuilder<String> result;
        int index;
        // The type is looked up again here so that the cast matches the holder class created for
        // that type.
        if (getItemViewType(position) == 0) {
            // The request appends headImage to the base address. error() swaps in the placeholder
            // when loading fails, and the transform crops the image to a circle.
            result = Glide.with(context).load("http://images.example/java/app/show" + headImage).error(R.mipmap.head_image).transform(new GlideCircleTransform(context));
           LeftViewHolder viewHolder = (LeftViewHolder) holder;
            result.into(viewHolder.headImage);
            String content = dataList.get(position).getMessageContent();
            // indexOf returns -1 when there is no colon, so index becomes 0 and a space is put in
            // front of the text. For "A:hi", index is 2, giving "A: hi".
            index = content.indexOf(":") + 1;
            String text = content.substring(0, index) + " " + content.substring(index, content.length());
            // The spaced text goes through ToDBC before display.
            viewHolder.content.setText(StringUtils.ToDBC(text));
            viewHolder.time.setText(dataList.get(position).getCreateTime());
        } else if (getItemViewType(position) == 1) {
            // Right-side rows load the record's own userIcon instead of the shared headImage.
            result = Glide.with(context).load("http://images.example/java/app/show" + dataList.get(position).getUserIcon()).error(R.mipmap.head_image).transform(new GlideCircleTransform(context));
            RightViewHolder viewHolder = (RightViewHolder) holder;
            result.into(viewHolder.headImage);
            String content = dataList.get(position).getMessageContent();
            index = content.indexOf(":") + 1;
            // This uses the same colon spacing as the left branch: "B:ok" becomes "B: ok", and
            // content without a colon gets a leading space.
            String text = content.substring(0, index) + " " + content.substring(index, content.length());
            viewHolder.content.setText(StringUtils.ToDBC(text));
            viewHolder.time.setText(dataList.get(position).getCreateTime());

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag holds the position set in onBindViewHolder; clicks are ignored when no
            // listener is set.
            itemClickListener.onItemClick((int) v.getTag());
        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Both left and right holders extend this class, so a single adapter type parameter covers
     * both layouts.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class LeftViewHolder extends BaseViewHolder {
        TextView content;
        ImageView headImage;
        TextView time;

        public LeftViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.secretary_content);
            headImage = (ImageView) itemView.findViewById(R.id.secretary_headImage);
            time = (TextView) itemView.findViewById(R.id.secretary_time);
        }
    }

    class RightViewHolder extends BaseViewHolder {
        TextView content;
        ImageView headImage;
        TextView time;

        public RightViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.secretary_right_content);
            headImage = (ImageView) itemView.findViewById(R.id.secretary_right_headImage);
            time = (TextView) itemView.findViewById(R.id.secretary_right_time);
        }
    }
}
