/*
 * Lists period records, each row showing a week, month or year label built from the record's _id
 * fields with a matching icon, plus either an in-progress label or the record's average score.
 * getView reuses rows through ViewHolder, picks the label from the week and month values and the
 * score text from the status. doubleToString formats averages to one decimal place.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;

import java.text.DecimalFormat;
import java.util.List;

public class JingLiAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<DepartmentGetTimeBean.DataBean> getDateList;

    public JingLiAdapter(Context context, List<DepartmentGetTimeBean.DataBean> getDateList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getDateList = getDateList;
    }

    static class ViewHolder {
        ImageView img;
        TextView date;
        TextView score;
    }

    @Override
    public int getCount() {
        return getDateList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup parent) {
        final JingLiAdapter.ViewHolder holder;
        if (view == null) {

            holder = new JingLiAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_mine_check_jing_layout_item, null);

            holder.img = (ImageView) view.findViewById(R.id.fragment_mine_check_jing_img);
            holder.date = (TextView) view.findViewById(R.id.fragment_mine_check_jing_name);
            holder.score = (TextView) view.findViewById(R.id.fragment_mine_check_jing_score);

            view.setTag(holder);
        } else {
            holder = (JingLiAdapter.ViewHolder) view.getTag();

        }
        // A week above 0 gives year-month, a tab, then the week, e.g. month 3 and week 2 show
        // "<year>-3", a tab, then "第2周". If the month is also 0, the year-only branch below runs
        // last and replaces this text.
        if (getDateList.get(i).get_id().getWeek() > 0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.week));
            holder.date.setText(getDateList.get(i).get_id().getYear() + "-" + getDateList.get(i).get_id().getMonth() + "\t第" + getDateList.get(i).get_id().getWeek() + "周");
        }
        // Week 0 with a month above 0 shows year-month only; a negative week with a month above 0
        // matches none of the checks and sets no label.
        if (getDateList.get(i).get_id().getWeek() == 0 && getDateList.get(i).get_id().getMonth() > 0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.month));
            holder.date.setText(getDateList.get(i).get_id().getYear() + "-" + getDateList.get(i).get_id().getMonth());
        }

        if (getDateList.get(i).get_id().getMonth() == 0){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.yearsico));
            holder.date.setText(String.valueOf(getDateList.get(i).get_id().getYear()));
        }
        // Status 1 shows the in-progress label in green; any other status shows the average in
        // gray.
        if (getDateList.get(i).get_id().getStatus() == 1){
            holder.score.setText("进行中 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.green_text));
        }else {
            holder.score.setText(doubleToString(getDateList.get(i).getAverage()));
            holder.score.setTextColor(context.getResources().getColor(R.color.gray));
        }
        return view;
    }

    /**
     * DecimalFormat "0.0" always prints one decimal and at least one integer digit, rounding
     * half-even by default: 85.25 gives "85.2", 0.06 gives "0.1" and 7 gives "7.0".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.0").format(num);
    }
}
