/*
 * Lists assessment periods from RenShiGetDateBean entries. Each row shows a period label and icon,
 * the scheme name, and an in-progress or finished status. The label and icon are chosen from the
 * week, month and year fields. Four row views each pass the row position to a separate listener
 * registered through its own setter. The delete view is hidden when isChoose is true; otherwise it
 * reports only after a confirmation dialog.
 */
package com.mivator.performance.view.performance.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.RenShiGetDateBean;

import java.util.List;

public class PerformanceAdapter extends BaseAdapter {

    Context context;
    LayoutInflater mInflater;
    private List<RenShiGetDateBean.DataBean> getDateList;

    private onItemDeleteListener mOnItemDeleteListener;
    private onItemMyListener mOnItemMyListener;
    private onItemDeletesListener mOnItemDeletesListener;
    private onItemDateListener monItemDateListener;


    /**
     * When true, every row hides its delete view. The value is fixed at construction.
     */
    private boolean isChoose;


    public PerformanceAdapter(Context context, List<RenShiGetDateBean.DataBean> getDateList, boolean isChoose) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getDateList = getDateList;
        this.isChoose = isChoose;
    }

    @Override
    public int getCount() {
        return getDateList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_performance_layout_item, null);
            vh.img = (ImageView) convertView.findViewById(R.id.fragment_performance_img);
            vh.date = (TextView) convertView.findViewById(R.id.fragment_performance_name);
            vh.score = (TextView) convertView.findViewById(R.id.fragment_performance_score);
            vh.mycheck = (TextView) convertView.findViewById(R.id.fragment_performance_mine);
            vh.ccheck = (TextView) convertView.findViewById(R.id.fragment_performance_cc);
            vh.shemeName = (TextView) convertView.findViewById(R.id.fragment_performance_shemeName);
            vh.delete = (TextView) convertView.findViewById(R.id.fragment_performance_delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled row keeps whatever the previous bind
        // set.
        if (isChoose) {
            vh.delete.setVisibility(View.GONE);
        } else {
            vh.delete.setVisibility(View.VISIBLE);
        }

        // The three checks are independent, so a later match overrides an earlier one. Week 2 with
        // month 3 gives the week icon, year-3 and the week number. Week 0 with month 3 gives the
        // month icon and year-3. Month 0 gives the year icon and the year alone, even when week is
        // above 0.
        if (getDateList.get(position).getWeek() > 0) {
            vh.img.setBackground(context.getResources().getDrawable(R.mipmap.week));
            vh.date.setText(getDateList.get(position).getYear() + "-" + getDateList.get(position).getMonth() + "\t" + "第" + getDateList.get(position).getWeek() + "周");
        }
        if (getDateList.get(position).getWeek() == 0 && getDateList.get(position).getMonth() > 0) {
            vh.img.setBackground(context.getResources().getDrawable(R.mipmap.month));
            vh.date.setText(getDateList.get(position).getYear() + "-" + getDateList.get(position).getMonth());
        }
        if (getDateList.get(position).getMonth() == 0) {
            vh.img.setBackground(context.getResources().getDrawable(R.mipmap.yearsico));
            vh.date.setText(String.valueOf(getDateList.get(position).getYear()));
        }
        vh.shemeName.setText(getDateList.get(position).getCheck_scheme_name());

        //1进行中，其余显示为已完成

        if (getDateList.get(position).getStatus() == 1) {
            vh.score.setText("进行中 >");
            vh.score.setTextColor(context.getResources().getColor(R.color.green_text));
        } else {
            vh.score.setText("已完成 >");
            vh.score.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // Listeners are recreated on each bind so they capture this bind's position. None checks
        // for null, so the matching setter must be called before the user can tap the row.
        vh.date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monItemDateListener.onDateClick(position);
            }
        });
        // The cc view reports through onItemDeleteListener. The delete view reports through
        // onItemDeletesListener below.
        vh.ccheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        vh.mycheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemMyListener.onMyClick(position);
            }
        });
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDeletesClick runs only when the positive button is pressed. The negative
                // button just dismisses the dialog.
                new AlertDialog.Builder(PerformanceAdapter.this.context).setTitle("确认").setMessage("确定要删除该考核绩效吗？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {
                        mOnItemDeletesListener.onDeletesClick(position);
                    }
                }).setNegativeButton("否", null).show();
            }
        });
        return convertView;
    }

    /**
     * Stored in the row view's tag so that findViewById runs only when a view is first inflated.
     */
    static class ViewHolder {
        ImageView img;
        TextView date;
        TextView score;
        TextView mycheck;
        TextView ccheck;
        TextView shemeName;
        TextView delete;
    }

    /**
     * Receives the position of a row whose cc view was tapped.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteClickListener) {
        this.mOnItemDeleteListener = onItemDeleteClickListener;
    }

    /**
     * Receives the position of a row whose mycheck view was tapped.
     */
    public interface onItemMyListener {
        void onMyClick(int i);
    }

    public void setOnItemMyClickListener(onItemMyListener onItemMyClickListener) {
        this.mOnItemMyListener = onItemMyClickListener;
    }

    public interface onItemDateListener {
        void onDateClick(int i);
    }

    public void setOnItemDateListener(onItemDateListener onDateListener) {
        this.monItemDateListener = onDateListener;
    }

    /**
     * Receives the position only after the delete confirmation is accepted.
     */
    public interface onItemDeletesListener {
        void onDeletesClick(int i);
    }

    public void setOnItemDeletesClickListener(onItemDeletesListener onItemDeletesClickListener) {
        mOnItemDeletesListener = onItemDeletesClickListener;
    }
}
