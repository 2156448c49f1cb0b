/*
 * Draws the steps of an approval process as a vertical list of titled nodes joined by connector
 * lines, built from workListShow. The first and last rows get a different title background, and
 * the last row drops its connector. In edit mode every middle row can be tapped, which reports its
 * position to the onDetailListener set by setOnDetailClickListener. Each ViewHolder remembers the
 * title background and person-row visibility it had at inflation, so a recycled row is restored
 * before the position-specific changes apply.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.view.mine.view.ApprovalProcessDetailView;

import java.util.List;

public class ApprovalProcessDetailAdapter extends BaseAdapter {


    private Context context;
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListShow;
    private List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList;
    private ApprovalProcessDetailView approvalProcessDetailView;
    private onDetailListener mOnDetailListener;
    /**
     * Fixed at construction; when false, this adapter gives no row a click listener and does not
     * change any row's enabled state.
     */
    private boolean isEdit;
    public ApprovalProcessDetailAdapter(ApprovalProcessDetailView approvalProcessDetailView, Context context,
                                        List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListShow,
                                        List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList,boolean isEdit) {
        this.context = context;
        this.workList = workList;
        this.workListShow = workListShow;
        this.approvalProcessDetailView=approvalProcessDetailView;
        this.isEdit=isEdit;
    }



    @Override
    public int getCount() {
        return workListShow.size();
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
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.approval_process_detail_item,null);
            viewHolder.xian02 = convertView.findViewById(R.id.xian_tiao02);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.approval_process_detail_title_text);
            viewHolder.rel = (LinearLayout) convertView.findViewById(R.id.approval_process_person);
            // The original background and visibility are captured once per inflated view and
            // reapplied on every bind, undoing overrides left by the position the row showed
            // before.
            viewHolder.titleBg = viewHolder.titleTextView.getBackground();
            viewHolder.relVisibility = viewHolder.rel.getVisibility();
            viewHolder.next=(TextView)convertView.findViewById(R.id.approval_process_detail_next);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The background is reset first, then the first and last rows override it. With three
        // steps, positions 0 and 2 get edit_bg00 and position 1 keeps the inflated background.
        viewHolder.titleTextView.setBackground(viewHolder.titleBg);
        if (position==0){
            viewHolder.titleTextView.setBackground(context.getDrawable(R.drawable.edit_bg00));
        }

        if (position==workListShow.size()-1){
            viewHolder.xian02.setVisibility(View.INVISIBLE);
            viewHolder.titleTextView.setBackground(context.getDrawable(R.drawable.edit_bg00));
        }else {
            viewHolder.xian02.setVisibility(View.VISIBLE);
        }
        viewHolder.titleTextView.setText(workListShow.get(position).getName());
        // Every row but the last shows the person row; the last row restores the visibility
        // captured at inflation.
        if (position!=workListShow.size()-1){
            viewHolder.rel.setVisibility(View.VISIBLE);
            if (isEdit){
                //第一个不让点击
                if (position==0){
                    viewHolder.next.setVisibility(View.INVISIBLE);
                    viewHolder.rel.setEnabled(false);
                }else {
                    viewHolder.next.setVisibility(View.VISIBLE);
                    viewHolder.rel.setEnabled(true);
                    viewHolder.rel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is final, so the listener reports the row it was bound to;
                            // the listener field must be set before a tap.
                            mOnDetailListener.onDetailClick(position);
                        }
                    });
                }
            }



        }else {
            viewHolder.rel.setVisibility(viewHolder.relVisibility);
        }

        return  convertView;
    }

    public interface onDetailListener {
        void onDetailClick(int position);
    }

    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    static class ViewHolder {
        TextView titleTextView;
        LinearLayout rel;
        View xian02;
        TextView next;
        Drawable titleBg;
        int relVisibility;
    }
}
