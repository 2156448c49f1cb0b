/*
 * Fills a ListView with one row per assessment period. Each row gets a week, month or year icon
 * and date label from the bean's week and month values. It then shows either the formatted grade
 * or an in-progress marker, depending on the bean's status. getView reuses inflated rows through a
 * ViewHolder kept in the row's tag and reads the bean list by position, so the list handed to the
 * constructor is the one displayed.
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
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;

import java.text.DecimalFormat;
import java.util.List;

public class BeiCheckPersonAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;

    /**
     * Held by reference as passed in; getCount and getView index it directly, so its size bounds
     * every position.
     */
    private List<BeiCheckPersonBean.DataBean> getDateList;

    public BeiCheckPersonAdapter(Context context, List<BeiCheckPersonBean.DataBean> getDateList){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getDateList = getDateList;
    }

    @Override
    public int getCount() {
        return getDateList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean; callers needing the data must index the list
        // they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its three views are looked up only once; a recycled row gets
        // them back from its tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_mine_check_person_layout_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.fragment_mine_check_person_img);
            holder.date = (TextView) convertView.findViewById(R.id.fragment_mine_check_person_name);
            holder.score = (TextView) convertView.findViewById(R.id.fragment_mine_check_person_score);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The three checks run in order, and a later match overwrites an earlier one. Week 0 with
        // month 4 shows the month icon and "year-4". Month 0 shows the year icon and only the
        // year, and a positive week with month 0 also ends on the year form.
        if (getDateList.get(i).getWeek() > 0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.week));
            holder.date.setText(getDateList.get(i).getYear()+"-"+getDateList.get(i).getMonth()+"\t第"+getDateList.get(i).getWeek()+"周");
        }

        if (getDateList.get(i).getWeek() == 0 && getDateList.get(i).getMonth()>0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.month));
            holder.date.setText(getDateList.get(i).getYear()+"-"+getDateList.get(i).getMonth());
        }

        if (getDateList.get(i).getMonth() == 0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.yearsico));
            holder.date.setText(getDateList.get(i).getYear()+"");
        }

        // Status 2 shows the grade with one decimal and a score suffix in gray; any other status
        // shows the in-progress text in green.
        if (getDateList.get(i).getStatus()==2){
            holder.score.setText( doubleToString(getDateList.get(i).getGrade())+"分" );
            holder.score.setTextColor(context.getResources().getColor(R.color.gray));
        }else {
            holder.score.setText("进行中 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.green_text));
        }
        return convertView;
    }

    /**
     * The 0.0 pattern always prints exactly one fractional digit, so 87 becomes 87.0 and 87.26
     * becomes 87.3, with the default locale's decimal separator.
     */
    public static  String doubleToString(double num){
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.0").format(num);
    }

    static class ViewHolder{
        ImageView img;
        TextView date;
        TextView score;
    }
}
