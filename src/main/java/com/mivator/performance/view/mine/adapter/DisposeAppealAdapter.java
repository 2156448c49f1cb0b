/*
 * Binds a list of appeal records to rows showing the appellant's user name, the appeal text and a
 * status image and strip color picked by the record's status. getView inflates or reuses a row
 * through ViewHolder, fills it from the record at that position, then measures the row so the
 * strip and the delete label match the text's height. Row taps and confirmed deletes only report
 * the position through the two listener interfaces, which the owner registers with the setters.
 * The adapter itself never removes a record from the list.
 */
package com.mivator.performance.view.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;

import java.util.List;

public class DisposeAppealAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    /**
     * Kept as passed, not copied, so getCount and getView read whatever the owner's list holds at
     * the time of each call.
     */
    private List<DisposeAppealBean.DataBean> getDateList;
    /**
     * Both listeners stay null until their setters run, and the click handlers below call them
     * without a check.
     */
    private onDetailListener mOnDetailListener;
    private onItemDeletesListener mOnItemDeletesListener;

    public DisposeAppealAdapter(Context context, List<DisposeAppealBean.DataBean> getDateList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getDateList = getDateList;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and stored as the row's
     * tag, so reused rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView name;
        TextView content;
        View view;
        RelativeLayout rel;
        ImageView img;
        TextView delete;
        RelativeLayout layout;
    }

    @Override
    public int getCount() {
        // The row count follows the list size; an empty list shows no rows.
        return getDateList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the record, so callers that need the record read it
        // from their own list by this index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final DisposeAppealAdapter.ViewHolder holder;
        if (view == null) {

            holder = new DisposeAppealAdapter.ViewHolder();
            // With a null parent the inflated root does not get layout params from a parent, so
            // the height set later on child views is what shapes the row.
            view = LayoutInflater.from(context).inflate(R.layout.check_appeal_list_item, null);

            holder.name = (TextView) view.findViewById(R.id.check_appeal_list_item_names);
            holder.content = (TextView) view.findViewById(R.id.check_appeal_list_item_contents);
            holder.view = view.findViewById(R.id.check_appeal_list_item_view01);

            holder.rel = (RelativeLayout) view.findViewById(R.id.check_appeal_list_item_view);
            holder.img = (ImageView) view.findViewById(R.id.check_appeal_list_item_image);

            holder.delete = (TextView) view.findViewById(R.id.check_appeal_delete);
            holder.layout = (RelativeLayout) view.findViewById(R.id.check_appeal_relative_layout);


            view.setTag(holder);
        } else {
            holder = (DisposeAppealAdapter.ViewHolder) view.getTag();

        }

        holder.name.setText(getDateList.get(position).getAppeal_user().getUser_name());
        holder.content.setText(getDateList.get(position).getContent());
        // The three status checks test distinct values, so at most one of them runs; a status
        // other than 1, 2 or 3 sets no image, strip color or delete visibility.
        if (getDateList.get(position).getStatus()==1){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.daichuli));//待处理
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.yellow_10c));
            // Gone rather than invisible, so the hidden label takes no space in the row.
            holder.delete.setVisibility(View.GONE);

        }if (getDateList.get(position).getStatus()==3){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.yibohui));//已驳回
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.choose_moudle_child_font));
            holder.delete.setVisibility(View.VISIBLE);

            /**
             * 删除
             */
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle("确认")
                            .setMessage("确定要删除该申诉？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The position is the one captured when this row was bound,
                                    // passed on unchanged.
                                    mOnItemDeletesListener.onDeletesClick(position);
                                }
                            }).setNegativeButton("否", null)
                            .show();
                }
            });
        }
        // Status 2 gets the same delete dialog as status 3 and differs only in its image and strip
        // color.
        if (getDateList.get(position).getStatus()==2){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.yichuli));//已处理
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.list_divier2));
            holder.delete.setVisibility(View.VISIBLE);

            /**
             * 删除
             */
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle("确认")
                            .setMessage("确定要删除该申诉？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mOnItemDeletesListener.onDeletesClick(position);
                                }
                            }).setNegativeButton("否", null)
                            .show();
                }
            });
        }

        /**
         * 非相同地方
         * 源于内容填写高度不同，view也不同高
         */
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The rel reports its natural height; the content is measured inside the row at the list's
        // width, so wrapped lines count.
        // The strip then gets rel height + content height + 1, e.g. 40 + 60 + 1 = 101 px, so it
        // spans rows whose text wraps to different heights.
        holder.rel.measure(w, h);
        int height1 = holder.rel.getMeasuredHeight();
        // Before the list has been laid out its width is 0, so the row is measured without a width
        // limit and the text is taken at its unwrapped height; once laid out, a width of, say, 720
        // px is forced exactly.
        int w2 = parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //获取之后的hight
        view.measure(w2, h2);
        int height2 = holder.content.getMeasuredHeight();
        // The same computed height goes to the strip here and to the delete label below, keeping
        // the two equally tall.
        ViewGroup.LayoutParams layoutParams3 = holder.view.getLayoutParams();
        //计算的高度值可以对象的高度值Params进行赋值
        layoutParams3.height = height1 + height2 + 1;
        //赋值给对象之后对显示的View进行重新的设置及刷新
        holder.view.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = holder.delete.getLayoutParams();
        layoutParams4.height = height1 + height2 + 1;
        holder.delete.setLayoutParams(layoutParams4);

        // Each bind sets a new listener, so a reused row always reports its current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDetailListener.onDetailClick(position);
            }

        });
        return view;
    }

    /**
     * Replaces any listener set before; only the latest one receives row taps.
     */
    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    /**
     * Replaces any earlier listener; it is called only after the user confirms a delete.
     */
    public void setOnItemDeletesClickListener(onItemDeletesListener mOnItemDeletesListener) {
        this.mOnItemDeletesListener = mOnItemDeletesListener;
    }

    public interface onDetailListener {
        void onDetailClick(int position);        // 内容item点击事件
    }
    public interface onItemDeletesListener{
        void onDeletesClick(int position);
    }
}
