/*
 * Renders a list of period records as rows, each with an icon, a period label and a status label.
 * The caller supplies the context and the record list to the constructor. The list view then calls
 * getCount and getView as it scrolls. getView reuses recycled rows through the ViewHolder stored
 * in each row's tag. It picks a week, month or year form from the numbers in the record's id
 * object.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.GetDateBean;

import java.util.List;

/**
 * Adapter over the list passed in; the list is held by reference, so later changes to it show
 * after the owning view refreshes.
 */
public class PerformanceFragmentAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<GetDateBean.DataBean> getDateList;

    public PerformanceFragmentAdapter(Context context, List<GetDateBean.DataBean> getDateList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getDateList = getDateList;
    }
    @Override
    public int getCount() {
        // Row count follows the list size, so a null list fails here.
        return getDateList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record, so callers of getItem get an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;

        // A fresh row is inflated and its three child views are cached in a holder; a recycled row
        // brings its holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so root layout params from the row layout are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.fragment_mine_check_person_layout_item, null);
            holder.img =view.findViewById(R.id.fragment_mine_check_person_img);
            holder.date


                    =view.findViewById(R.id.fragment_mine_check_person_name);
            holder.score =view.findViewById(R.id.fragment_mine_check_person_score);
            view.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The three checks are not exclusive and run in order, so the last matching one wins. With
        // year Y, month M and week W above zero, the label reads "Y-M", a tab, then 第W周. A month
        // of 0 always ends in the year-only form, even when the week is above 0.
        if(getDateList.get(position).get_id().getWeek()>0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.week));
            holder.date.setText(getDateList.get(position).get_id().getYear()+"-"+getDateList.get(position).get_id().getMonth()+"\t第"+getDateList.get(position).get_id().getWeek()+"周");
        }
        if(getDateList.get(position).get_id().getWeek()==0&&getDateList.get(position).get_id().getMonth()>0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.month));
            holder.date.setText(getDateList.get(position).get_id().getYear()+"-"+getDateList.get(position).get_id().getMonth());
        }
        if(getDateList.get(position).get_id().getMonth()==0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.yearsico));
            holder.date.setText(String.valueOf(getDateList.get(position).get_id().getYear()));
        }
        // A true status gives the finished label in gray; any other status gives the in-progress
        // label in green.
        if(getDateList.get(position).isStatus()){
            holder.score.setText("已完成 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.gray));

        }else {
            holder.score.setText("进行中 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.green_text));

        }
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder{
        ImageView img;
        TextView date;
        TextView score;
    }

}
