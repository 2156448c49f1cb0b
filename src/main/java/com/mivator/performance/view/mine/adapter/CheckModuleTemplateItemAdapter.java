/*
 * Lists check-sheet templates in a RecyclerView, each card showing the sheet name, use count,
 * module name and grade, and one content child's grade and text. Taps on the item view or on the
 * card report the bound position to onListener, if one is set. A separate View.OnClickListener
 * path forwards a tagged position to OnItemClickListener.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;

import java.util.List;

public class CheckModuleTemplateItemAdapter extends RecyclerView.Adapter<CheckModuleTemplateItemAdapter.ViewHolder> implements View.OnClickListener {

    private List<CheckModuleTemplateBean.DataBean> dataList;
    private CheckModuleTemplateItemAdapter.OnItemClickListener itemClickListener;
    private Context context;

    public CheckModuleTemplateItemAdapter(Context context, List<CheckModuleTemplateBean.DataBean> tvDatas) {
        this.context = context;
        this.dataList = tvDatas;
    }

    public CheckModuleTemplateItemAdapter.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Returns the same list the adapter shows, not a copy, so changes to it affect the displayed
     * rows.
     */
    public List<CheckModuleTemplateBean.DataBean> getDataList() {
        return dataList;
    }

    public void setItemClickListener(CheckModuleTemplateItemAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CheckModuleTemplateItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.check_template_main_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Stores the position for onClick, which casts the tag back to Integer.
        holder.itemView.setTag(position);
        holder.textView.setText(dataList.get(position).getSheet_name());
        holder.timeView.setText("使用次数: "+dataList.get(position).getUse_count());
        holder.moduleName.setText(dataList.get(position).getModule().getName());
        holder.moduleScore.setText(dataList.get(position).getModule().getGrades() +"分");

        // getContent_child is read as a single object here, so each card shows only that one
        // child's grade and text.
        holder.indexScore.setText(dataList.get(position).getModule().getContent_child().getGrade() +"分");
        holder.indexText.setText(dataList.get(position).getModule().getContent_child().getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps do nothing.
                if (mOnlListener!= null){
                    mOnlListener.onClick(position);
                }
            }
        });

        // The card gets its own listener because a clickable CardView takes the tap itself, and
        // the item view's listener would then not run.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnlListener!= null){
                    mOnlListener.onClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Reads the position from the view's tag, so it only works for views tagged as in
     * onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            //注意这里使用getTag方法获取position
            itemClickListener.onItemClick((Integer) v.getTag());//获取List的position然后监听回调
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    //VH对象
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        TextView timeView;
        TextView moduleName;
        TextView moduleScore;
        TextView indexScore;
        TextView indexText;
        CardView cardView;
        /**
         * Views are looked up once here, so binding only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.check_template_main_fragment_item_name);
            timeView = (TextView) itemView.findViewById(R.id.check_template_main_fragment_item_time);
            moduleName = (TextView) itemView.findViewById(R.id.check_template_example_name);
            moduleScore = (TextView) itemView.findViewById(R.id.check_template_example_score);

            indexText = (TextView) itemView.findViewById(R.id.heck_template_example_name_text);
            indexScore = (TextView) itemView.findViewById(R.id.heck_template_example_person);
            cardView = (CardView) itemView.findViewById(R.id.check_template_example_card);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns card taps off.
     */
    public void setOnClickListener(onListener mOnlListener){
        this.mOnlListener = mOnlListener;
    }
    private onListener mOnlListener;
    public interface onListener{
        public void onClick(int position);
    }
}
