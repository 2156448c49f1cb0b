/*
 * Lists approval process types, each row showing an icon chosen by the item's numeric type
 * together with the item's name. Rows reuse a ViewHolder stored in the view tag, so the image and
 * text views are looked up only when a row is first inflated.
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
import com.mivator.performance.model.entity.process.ApprovalProcessBean;

import java.util.List;

public class ApprovalProcessAdapter extends BaseAdapter {


    private List<ApprovalProcessBean.DataBean> approvalProcess;
    private Context context;

    public ApprovalProcessAdapter(Context context,List<ApprovalProcessBean.DataBean> approvalProcess){
        this.context=context;
        this.approvalProcess=approvalProcess;
    }



    @Override
    public int getCount() {
        return approvalProcess.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the DataBean; a caller that wants the bean has
        // to read it from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.approval_process_item,null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.approval_process_item_img);
            viewHolder.text = (TextView) convertView.findViewById(R.id.approval_process_item_text);

            // Tagging the holder on the new view lets the else branch recover it when the view is
            // recycled.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //请假
        if (approvalProcess.get(position).getType()==2){
            viewHolder.img.setImageResource(R.mipmap.qingjias);
            viewHolder.text.setText(approvalProcess.get(position).getName());
        }
        //加班
        if (approvalProcess.get(position).getType()==4){
            viewHolder.img.setImageResource(R.mipmap.jiabans);
            viewHolder.text.setText(approvalProcess.get(position).getName());
        }
        //补卡
        if (approvalProcess.get(position).getType()==8){
            viewHolder.img.setImageResource(R.mipmap.bukas);
            viewHolder.text.setText(approvalProcess.get(position).getName());
        }
        //外出
        if (approvalProcess.get(position).getType()==16){
            viewHolder.img.setImageResource(R.mipmap.waichus);
            viewHolder.text.setText(approvalProcess.get(position).getName());
        }
        //出差
        if (approvalProcess.get(position).getType()==32){
            viewHolder.img.setImageResource(R.mipmap.chuchais);
            viewHolder.text.setText(approvalProcess.get(position).getName());
        }
        return  convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, matching what getItem returns.
        return position;
    }

    /**
     * Holds the two child views found at inflation, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView img;
        TextView text;
    }
}
