/*
 * Backs the personnel section of the home screen. A label list is mapped to a code, the code picks
 * an icon and badge state, and a row tap is forwarded with the position read from the row's tag.
 * Only one count, issueNumber, is supplied, and it drives the badge on the code 0 entry alone.
 * Codes 0 to 2 share one icon.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;

import java.util.ArrayList;

public class HomeFragmentPersonnelAdapter extends RecyclerView.Adapter<HomeFragmentPersonnelAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Each label is shown as the row title and must match a case string exactly to get an icon.
     */
    private ArrayList<String> dataList;

    private Context context;

    /**
     * Badge count for the code 0 entry; it is set only in the constructor, and zero hides the
     * badge.
     */
    private int issueNumber;


    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView icon;
        TextView hint;

        public ViewHolder(View view){
            super(view);
            name = view.findViewById( R.id.home_personnel_item_title );
            icon = view.findViewById( R.id.home_personnel_item_icon );
            hint = view.findViewById(R.id.personnel_yuan_hint);
        }
    }

    public HomeFragmentPersonnelAdapter(ArrayList<String> dataList, Context context, int issueNumber ){
        this.dataList = dataList;
        this.context = context;
        this.issueNumber = issueNumber ;
    }


    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Uses the personnel item layout, whose view ids differ from the attendance grid's, so the
        // two holders are not interchangeable.
        View view = LayoutInflater.from(context).inflate(R.layout.home_fragment_personnel_item_layout,parent, false);


        // Every row shares this adapter as its click handler, and onClick relies on the position
        // tag for which row was hit.
        view.setOnClickListener(this);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Refreshed on each bind because recycled views change position.
        holder.itemView.setTag(position);

        holder.name.setText( dataList.get( position ) );

        // Requires the badge's parent to be a RelativeLayout for the cast. The left margin is
        // negated so the badge shifts left by x20, and it moves down by y15.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.hint.getLayoutParams();
        int x = (int) context.getResources().getDimension(R.dimen.x20);
        int y = (int) context.getResources().getDimension(R.dimen.y15);
        layoutParams.setMargins( -x, y, 0, 0);
        holder.hint.setLayoutParams(layoutParams);

        // For example, 发布绩效 gives code 0. A label with no case keeps -1 and matches none of the
        // branches below.
        int code = -1;
        switch ( dataList.get( position ) ){
            case "发布绩效":
                code = 0;
                break;
            case "员工绩效":
                code = 1;
                break;
            case "绩效管理":
                code = 2;
                break;
            case "发公告":
                code = 3;
                break;
            case "审批流程":
                code = 4;
                break;
            case "考勤管理":
                code = 5;
                break;
            case "日志管理":
                code = 6;
                break;
            default:
        }
        // Every branch sets the badge's visibility so a recycled row does not keep an earlier
        // badge. For example, with issueNumber 5 the code 0 row shows 5, and with 0 it hides the
        // badge.
        switch ( code ){
            case 0:
                holder.icon.setImageResource(R.mipmap.home_personnel_logo1);
                if( issueNumber != 0 ){
                    holder.hint.setVisibility(View.VISIBLE);
                    holder.hint.setText(String.valueOf(issueNumber));
                }else
                    holder.hint.setVisibility(View.GONE);
                break;
            case 1:
                holder.icon.setImageResource(R.mipmap.home_personnel_logo1);
                holder.hint.setVisibility(View.GONE);
                break;
            case 2:
                holder.icon.setImageResource(R.mipmap.home_personnel_logo1);
                holder.hint.setVisibility(View.GONE);
                break;
            case 3:
                holder.icon.setImageResource(R.mipmap.home_icon_logo2);
                holder.hint.setVisibility(View.GONE);
                break;
            case 4:
                holder.icon.setImageResource(R.mipmap.home_icon_logo3);
                holder.hint.setVisibility(View.GONE);
                break;
            case 5:
                holder.icon.setImageResource(R.mipmap.home_icon_logo4);
                holder.hint.setVisibility(View.GONE);
                break;
            case 6:
                holder.icon.setImageResource(R.mipmap.rizhiguanl);
                holder.hint.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick( int position );
    }
    private OnItemClickListener itemClickListener;

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Unboxes the Integer tag from binding into the position, and ignores the tap when no listener
     * is set.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) view.getTag());
        }
    }
}
