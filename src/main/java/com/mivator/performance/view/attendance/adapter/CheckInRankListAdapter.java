/*
 * Shows a ranked list of employees in a RecyclerView, with an optional footer row after the last
 * ranked entry. The sortType passed to the constructor picks what each row's time field shows (an
 * HH:mm record time for 1 and 2, a duration in hours for 3) and which footer sentence appears.
 * Body rows get a badge image for the first three positions and a plain number on white after
 * that, plus a round avatar loaded with Glide. The rank shown is the list order, so sorting is up
 * to whoever builds the list.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.RankListBean;
import com.mivator.performance.utils.GlideCircleTransform;

import java.util.ArrayList;

public class CheckInRankListAdapter extends RecyclerView.Adapter<CheckInRankListAdapter.BaseViewHolder> implements
        View.OnClickListener {

    private ArrayList<RankListBean.DataBean> rankList;
    private Context context;
    private OnItemClickListener itemClickListener;
    private View mFooterView;
    /**
     * Expected to be 1, 2 or 3. Any other value leaves the time field and footer text unset in
     * onBindViewHolder.
     */
    private int sortType;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_FOOTER = 0;
    private final int TYPE_BODY = 1;

    public  CheckInRankListAdapter(ArrayList<RankListBean.DataBean> rankList, Context context, int sortType){
        this.rankList = rankList;
        this.context = context;
        this.sortType = sortType;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Setting a footer grows getItemCount by one, so the whole list is refreshed to show the extra
     * row. Passing null removes it again. Only whether the view is non-null matters here, because
     * the footer row is inflated from its own layout in onCreateViewHolder.
     */
    public void addFooterView(View footerView){
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer, the slot right after the last entry is the footer. For example, 5 entries
        // give body rows 0 to 4 and the footer at position 5.
        if (mFooterView == null) {
            return TYPE_BODY;
        }
        if (position == rankList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_BODY;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BODY) {
            View view = LayoutInflater.from(context).inflate(R.layout.early_rank_list_item_layout, parent, false);
            view.setOnClickListener(this);
            return new BodyViewHolder(view);
        }else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.rank_list_footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof BodyViewHolder){
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            bodyViewHolder.name.setText(rankList.get(position).getUserName());
            // The rank text view is hidden on every bind, and only the number view shows the rank.
            bodyViewHolder.rank.setVisibility(View.INVISIBLE);
            // The rank is the position plus one, so the first entry shows "1".
            bodyViewHolder.rankNum.setText(position+1+"");
            // Positions 0, 1 and 2 get badge images. Later rows reset to a white background so a
            // recycled view does not keep a badge.
            if (position == 0){
                bodyViewHolder.rankNum.setBackgroundResource(R.mipmap.rank1);
            }else if (position == 1){
                bodyViewHolder.rankNum.setBackgroundResource(R.mipmap.rank2);
            }else if (position == 2){
                bodyViewHolder.rankNum.setBackgroundResource(R.mipmap.rank3);
            }else {
                bodyViewHolder.rankNum.setBackgroundColor(Color.WHITE);
            }

            //根据传过来的type判断机构判断
            if (sortType == 1){
                //最早时间
                if (rankList.get(position).getRecordTime().length() >= 16){
                    // Characters 11 to 15 are the HH:mm part of a "yyyy-MM-dd HH:mm..." string. A
                    // record time shorter than 16 characters is shown as it is.
                    bodyViewHolder.time.setText(rankList.get(position).getRecordTime().substring(11, 16));
                }else {
                    bodyViewHolder.time.setText(rankList.get(position).getRecordTime());
                }

            } else if (sortType == 2) {
                //最晚时间
                if (rankList.get(position).getRecordTime().length() >= 16){
                    bodyViewHolder.time.setText(rankList.get(position).getRecordTime().substring(11, 16));
                }else {
                    bodyViewHolder.time.setText(rankList.get(position).getRecordTime());
                }
            }else if (sortType == 3){
               // Shows the duration value followed by "h", so a duration of 9.5 gives "9.5h".
               bodyViewHolder.time.setText(rankList.get(position).getDuration()+"h");
            }


            //头像
            Glide.with(context).load("http://oa-server.example/java/app/show" + rankList.get(position).getUserIcon()).
                    transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).error(R.mipmap.headimage).into(((BodyViewHolder) holder).headImage);

        }else if (holder instanceof FooterViewHolder) {
            // Footer wording follows sortType. Other values leave the layout's own text.
            if (sortType == 1){
                ((FooterViewHolder) holder).footText.setText("行动治愈恐惧，努力从清晨开始");
            }else if (sortType == 2){
                ((FooterViewHolder) holder).footText.setText("岁月蹉跎，该争朝夕");

            }else if (sortType == 3){
                ((FooterViewHolder) holder).footText.setText("如向日葵追逐阳光般追逐梦想");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra item for the footer when one is set.
        return mFooterView == null ? rankList.size() : rankList.size() + 1;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Holder for a ranked row, with its views looked up once at creation.
     */
    class BodyViewHolder extends BaseViewHolder{
        TextView name;
        ImageView headImage;
        ImageView likeIcon;
        TextView time;
        TextView rank;
        TextView rankNum;
        TextView like;
        public BodyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.early_rank_list_item_name);
            headImage = (ImageView) view.findViewById(R.id.early_rank_list_item_headImage);
            likeIcon = (ImageView) view.findViewById(R.id.early_rank_list_item_likeIcon);
            time = (TextView) view.findViewById(R.id.early_rank_list_item_time);
            rank = (TextView) view.findViewById(R.id.early_rank_list_item_rank);
            rankNum = (TextView) view.findViewById(R.id.early_rank_list_item_rankNum);
            like = (TextView) view.findViewById(R.id.early_rank_list_item_like);
        }
    }

    class FooterViewHolder extends BaseViewHolder {
        TextView footText;
        public FooterViewHolder(View view) {
            super(view);
            footText = (TextView) view.findViewById(R.id.rank_foot_text);
        }
    }

    /**
     * Common base so both row kinds fit the adapter's single holder type.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }
    }
}
