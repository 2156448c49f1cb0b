/*
 * Backs the home grid of feature entries. Each row takes its label from the string list, maps the
 * label to a numeric code, and maps the code to an icon and an optional count badge. Four counts
 * given at construction feed the badges: mineNumber for code 0, checkNum for code 1, number for
 * code 7 and issueNumber for code 15. Every other code hides the badge. Each row view sends clicks
 * to this adapter, which reads the position stored in the view's tag during binding and forwards
 * it to the registered OnItemClickListener.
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

public class HomeFragmentAttendanceAdapter extends RecyclerView.Adapter<HomeFragmentAttendanceAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Labels are both shown as item text and used to pick the icon, so each must match a case
     * string in onBindViewHolder exactly.
     */
    private ArrayList<String> dataList;

    private Context context;

    /**
     * Badge counts are fixed for the adapter's life, since nothing in the class changes them after
     * the constructor; a zero count hides its badge.
     */
    private int number;
    private int checkNum;
    private int mineNumber;
    private int issueNumber  ;


    /**
     * Looks up the title, icon and badge views once per inflated row, so binding only sets their
     * contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView icon;
        TextView hint;

        public ViewHolder(View view){
            super(view);
            name = view.findViewById( R.id.home_item_title );
            icon = view.findViewById( R.id.home_item_icon );
            hint = view.findViewById(R.id.yuan_hint);
        }
    }

    public HomeFragmentAttendanceAdapter( ArrayList<String> dataList, Context context, int number, int checkNum, int mineNumber, int issueNumber ){
        this.dataList = dataList;
        this.context = context;
        this.number = number;
        this.checkNum = checkNum;
        this.mineNumber = mineNumber;
        this.issueNumber = issueNumber ;
    }


    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.home_fragment_attendance_item_layout,parent, false);


        // One listener, this adapter, serves every row; rows are told apart only by the position
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set on every bind, not at creation, because a recycled view moves to new positions;
        // onClick reads this tag back.
        holder.itemView.setTag(position);

        holder.name.setText( dataList.get( position ) );

        // The cast holds only while the badge sits in a RelativeLayout. The negative left margin
        // moves the badge left by the x20 dimension, and the top margin moves it down by y15,
        // reapplied on each bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.hint.getLayoutParams();
        int x = (int) context.getResources().getDimension(R.dimen.x20);
        int y = (int) context.getResources().getDimension(R.dimen.y15);
        layoutParams.setMargins( -x, y, 0, 0);
        holder.hint.setLayoutParams(layoutParams);

        // The lookup runs in two steps, label to code and then code to icon. A label with no case
        // keeps -1 and matches no branch in the second switch.
        int code = -1;
        switch ( dataList.get( position ) ){
            case "我的绩效":
                code = 0;
                break;
            case "成员考核":
                code = 1;
                break;
            case "部门绩效":
                code = 2;
                break;
            case "考勤日历":
                code = 3;
                break;
            case "签到":
                code = 4;
                break;
            case "考勤打卡":
                code = 5;
                break;
            case "考勤申请":
                code = 6;
                break;
            case "审批":
                code = 7;
                break;
            case "写日志":
                code = 8;
                break;
            case "看日志":
                code = 9;
                break;
            case "绩效面谈":
                code = 10;
                break;
            case "考核模块":
                code = 11;
                break;
            case "考核表":
                code = 12;
                break;
            case "发布绩效":
                code = 13;
                break;
            case "云模板库":
                code = 14;
                break;
            case "绩效管理":
                code = 15;
                break;
            case "考勤管理":
                code = 16;
                break;
            case "日志管理":
                code = 17;
                break;
            case "发公告":
                code = 18;
                break;
            case "审批管理":
                code = 19;
                break;
            default:
        }
        // Each branch sets the icon and also sets the badge's visibility, since a recycled holder
        // may still show a badge from its earlier row. For example, the label 审批 gives code 7:
        // with number 3 the badge reads 3, and with number 0 it is gone.
        switch ( code ){
            case 0:
                holder.icon.setImageResource(R.mipmap.wodejiaixao);
                if( mineNumber != 0 ){
                    holder.hint.setVisibility(View.VISIBLE);
                    holder.hint.setText(String.valueOf(mineNumber));
                }else
                    holder.hint.setVisibility(View.GONE);
                break;
            case 1:
                holder.icon.setImageResource(R.mipmap.chengyuanjixiao);
                if( checkNum != 0 ){
                    holder.hint.setVisibility(View.VISIBLE);
                    holder.hint.setText(String.valueOf(checkNum));
                }else
                    holder.hint.setVisibility(View.GONE);
                break;
            case 2:
                holder.icon.setImageResource(R.mipmap.bumenjixiao);
                holder.hint.setVisibility(View.GONE);
                break;
            case 3:
                holder.icon.setImageResource(R.mipmap.kaoqinrili_icon);
                holder.hint.setVisibility(View.GONE);
                break;
            case 4:
                holder.icon.setImageResource(R.mipmap.qiandao_icon);
                holder.hint.setVisibility(View.GONE);
                break;
            case 5:
                holder.icon.setImageResource(R.mipmap.kaoqindaka);
                holder.hint.setVisibility(View.GONE);
                break;
            case 6:
                holder.icon.setImageResource(R.mipmap.shenqing_icon);
                holder.hint.setVisibility(View.GONE);
                break;
            case 7:
                holder.icon.setImageResource(R.mipmap.shenpi_icon);
                if( number != 0 ){
                    holder.hint.setVisibility(View.VISIBLE);
                    holder.hint.setText(String.valueOf(number));
                }else
                    holder.hint.setVisibility(View.GONE);
                break;
            case 8:
                holder.icon.setImageResource(R.mipmap.xierizhi);
                holder.hint.setVisibility(View.GONE);
                break;
            case 9:
                holder.icon.setImageResource(R.mipmap.kanrizhi);
                holder.hint.setVisibility(View.GONE);
                break;
            case 10:
                holder.icon.setImageResource(R.mipmap.interview);
                holder.hint.setVisibility(View.GONE);
                break;
            case 11:
                holder.icon.setImageResource(R.mipmap.performance_module_icon);
                holder.hint.setVisibility(View.GONE);
                break;
            case 12:
                holder.icon.setImageResource(R.mipmap.performance_sheet_ico);
                holder.hint.setVisibility(View.GONE);
                break;
            case 13:
                holder.icon.setImageResource(R.mipmap.send_performance);
                holder.hint.setVisibility(View.GONE);
                break;
            case 14:
                holder.icon.setImageResource(R.mipmap.cloud_module);
                holder.hint.setVisibility(View.GONE);
                break;
            case 15:
                holder.icon.setImageResource(R.mipmap.performance_history);
                if( issueNumber != 0 ){
                    holder.hint.setVisibility(View.VISIBLE);
                    holder.hint.setText(String.valueOf(issueNumber));
                }else
                    holder.hint.setVisibility(View.GONE);
                break;
            case 16:
                holder.icon.setImageResource(R.mipmap.check_manage);
                holder.hint.setVisibility(View.GONE);
                break;
            case 17:
                holder.icon.setImageResource(R.mipmap.daily_manage);
                holder.hint.setVisibility(View.GONE);
                break;
            case 18:
                holder.icon.setImageResource(R.mipmap.send_notice);
                holder.hint.setVisibility(View.GONE);
                break;
            case 19:
                holder.icon.setImageResource(R.mipmap.approve_manage);
                holder.hint.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Receives the adapter position of the tapped row, as stored in its tag.
     */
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
     * The tag is the Integer set in onBindViewHolder and unboxes to the position. With no listener
     * registered, the tap is dropped.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) view.getTag());
        }
    }
}
