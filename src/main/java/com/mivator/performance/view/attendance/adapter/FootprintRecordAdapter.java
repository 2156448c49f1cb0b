/*
 * Lists sign-in records in a RecyclerView, one row per record with its time and comment, its
 * address and up to three photo thumbnails. Each record's photos arrive as two comma-separated
 * path strings, one for thumbnails and one for full-size images, matched by index. Thumbnails are
 * loaded with Glide, and tapping one opens ZoomImageViewActivity with the full-size path. The
 * row's position is stored in its view tag at bind time, and the adapter's own onClick reads it
 * back to report the tapped row to the listener set with setItemClickListener.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;

import java.util.ArrayList;

public class FootprintRecordAdapter  extends RecyclerView.Adapter<FootprintRecordAdapter.BaseViewHolder> implements View.OnClickListener{

    private Context context;
    private ArrayList<SignInRecordBean.DataBean> dataList;
    private OnItemClickListener itemClickListener;

    public FootprintRecordAdapter (ArrayList<SignInRecordBean.DataBean> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
    }

    public FootprintRecordAdapter.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public FootprintRecordAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.footprint_list_item_layout, parent, false);
        // Every row sends its clicks to this adapter's onClick, which relies on the position tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return new FootprintRecordAdapter.BodyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FootprintRecordAdapter.BaseViewHolder holder, final int position) {
        if (holder instanceof BodyViewHolder) {
            // Tag read back by onClick. It is set on each bind so a recycled row reports its
            // current position.
            holder.itemView.setTag(position);
            BodyViewHolder h = (BodyViewHolder) holder;
            // Time and comment share one line, joined by two spaces.
            h.signInRecordItemTime.setText(dataList.get(position).getAsrSignTime()+"  "+dataList.get(position).getComments());
            h.signInRecordItemAddress.setText(dataList.get(position).getAsrAddress());
            // Full-size paths and thumbnail paths are split the same way and paired by index, so
            // thumbnail i opens full-size photo i.
            final String[] photos = dataList.get(position).getAsrFilePath().split(",");
            String[] photoMinPaths = dataList.get(position).getAsrMinFilePath().split(",");
            // An empty thumbnail string splits into one empty element, so the first element is
            // checked rather than the length. For example, "" hides all slots, while "a.jpg,b.jpg"
            // shows two and hides the third.
            if (photoMinPaths.length > 0 && !TextUtils.isEmpty(photoMinPaths[0])){
                // No more thumbnails are shown than there are image slots (three), and extra paths
                // are ignored.
                for (int i = 0; i < photoMinPaths.length && i < h.imageViews.size(); i++){
                    h.imageViews.get(i).setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://oa-server.example/java/app/show" + photoMinPaths[i]).into(h.imageViews.get(i));
                }
                // hide slots left over from a recycled item with more photos
                for (int i = photoMinPaths.length; i < h.imageViews.size(); i++){
                    h.imageViews.get(i).setVisibility(View.GONE);
                }
                // Each click handler captures the index in a final copy so that each slot opens
                // its own full-size photo.
                for (int i = 0; i < photos.length && i < h.imageViews.size(); i++){
                    final int j = i;
                    h.imageViews.get(j).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ZoomImageViewActivity.class);
                            intent.putExtra("uri", photos[j]);
                            context.startActivity(intent);
                        }
                    });
                }
            }else {
                // With no thumbnails, all three slots are hidden, which covers slots left visible
                // by a recycled row.
                for (int i = 0; i < 3; i++){
                    h.imageViews.get(i).setVisibility(View.GONE);
                }
            }
        }else if (holder instanceof FootprintRecordAdapter.FooterViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // No footer is counted, so every position is a record row.
        return dataList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener!=null){
            // Forwards the position stored as the row's tag. Nothing happens when no listener is
            // set.
            itemClickListener.onItemClick((int)view.getTag());
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }
    }
    class BodyViewHolder extends BaseViewHolder {
        RelativeLayout signInRecordItemRl;
        TextView signInRecordItemTime;
        TextView signInRecordItemAddress;
        ImageView signInRecordItemRemarkImage1;
        ImageView signInRecordItemRemarkImage2;
        ImageView signInRecordItemRemarkImage3;
        /**
         * The three photo slots in display order, so the loops in onBindViewHolder can address
         * them by index.
         */
        ArrayList<ImageView> imageViews;

        public BodyViewHolder(View view) {
            super(view);
            signInRecordItemRl = (RelativeLayout) view.findViewById(R.id.footprint_list_item_rl);
            signInRecordItemTime = (TextView) view.findViewById(R.id.footprint_list_item_time);
            signInRecordItemAddress = (TextView) view.findViewById(R.id.footprint_list_item_address);
            signInRecordItemRemarkImage1 = (ImageView) view.findViewById(R.id.footprint_list_item_remarkImage1);
            signInRecordItemRemarkImage2 = (ImageView) view.findViewById(R.id.footprint_list_item_remarkImage2);
            signInRecordItemRemarkImage3 = (ImageView) view.findViewById(R.id.footprint_list_item_remarkImage3);
            imageViews = new ArrayList<ImageView>();
            imageViews.add(signInRecordItemRemarkImage1);
            imageViews.add(signInRecordItemRemarkImage2);
            imageViews.add(signInRecordItemRemarkImage3);
        }
    }

    class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
