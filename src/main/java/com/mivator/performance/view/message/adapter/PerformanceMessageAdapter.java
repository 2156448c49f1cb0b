/*
 * Renders performance messages whose content holds a title and status lines separated by "###".
 * onBindViewHolder splits the content, puts the first piece in the title view and the remaining
 * pieces, joined by newlines, in the status view, then shows the creation time. The row position
 * is kept as a view tag so the adapter's onClick can report it to OnItemClickListener.
 */
package com.mivator.performance.view.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;

import java.util.ArrayList;

public class PerformanceMessageAdapter extends RecyclerView.Adapter<PerformanceMessageAdapter.BaseViewHolder> implements View.OnClickListener {


    /**
     * item点击事件接口
     */
    private OnItemClickListener itemClickListener;


    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;

    public ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList) {
        // Only the reference changes here; without a separate notify call, rows already on screen
        // keep their old text.
        this.dataList = dataList;
    }

    private Context context;


    public PerformanceMessageAdapter(ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }


    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
            view = LayoutInflater.from(context).inflate(R.layout.performance_message_item_personnel_layout, parent, false);
            view.setOnClickListener(this);
          // Every row uses the same layout and holder, which keeps the casts in onBindViewHolder
          // valid.
          return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        holder.itemView.setTag(position);
        String message = dataList.get(position).getMessageContent();
        // For example, "T###S1###S2" sets title "T" and status "S1\nS2". Content made only of
        // separators splits into zero pieces, leaving title and status unchanged while the time is
        // still set.
        String[] parts = message.split("###");
        if(parts!=null && parts.length>0){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.title.setText(parts[0]);
            String content ="";
            String result ="";
            // Each later piece gets a trailing newline, and the substring below removes only the
            // last one.
            for(int i=1;i<parts.length;i++){
                content = content+parts[i]+"\n";
            }
            // With one piece the content stays "", so this check avoids substring(0, -1), which
            // would throw.
            if(!TextUtils.isEmpty(content)){
                result = content.substring(0,content.length()-1);
            }
            viewHolder.status.setText(result);

        }
        ((ViewHolder) holder).time.setText(dataList.get(position).getCreateTime());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) v.getTag());
        }
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The status view receives the joined lines after the title, not a separate status field of
     * the record.
     */
    class ViewHolder extends BaseViewHolder {
        TextView title;
        TextView status;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            title  = (TextView)itemView.findViewById(R.id.performance_message_personnel_item_timeTitle);
            status = (TextView)itemView.findViewById(R.id.performance_message_personnel_item_status);
            time = (TextView)itemView.findViewById(R.id.performance_message_personnel_item_time);
        }
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
