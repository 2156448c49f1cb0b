/*
 * Renders one row per performance grade item: the item text with its full score, the awarded
 * score, and an inner LinearLayout filled with one child view per reference entry. getView
 * rebuilds that inner list on every bind and starts it hidden. Tapping the row header shows or
 * hides the list, or opens a dialog when the item has no reference entries.
 */
package com.mivator.performance.view.performance.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;

import java.util.List;

class BeiCheckModuleAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean> contentChildList;
    /**
     * One flag for the whole adapter, not one per row: true means the last tap on any row collapsed
     * its list. A tap acts on the visibility of its own row's list.
     */
    private boolean isChange ;
    private CoreChildAdapter coreChildAdapter;
    private ViewHolder holder;

    public BeiCheckModuleAdapter(Context context, List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean> contentChildList) {
        // Starts true, which matches every row being bound collapsed.
        isChange=true;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.contentChildList = contentChildList;
    }

    @Override
    public int getCount() {
        return contentChildList.size();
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
        final ViewHolder holder;
        // Header views are cached in the tag, while the inner list's children are rebuilt below on
        // every bind.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_child_group,null);
            holder.content=convertView.findViewById(R.id.performance_bei_check_list_child_group_content);
            holder.listView=convertView.findViewById(R.id.performance_bei_check_list_child_group_gist);
            holder.pingFen=convertView.findViewById(R.id.performance_bei_check_list_child_group_totalscore);
            holder.relativeLayout=convertView.findViewById(R.id.performance_bei_check_list_child_group_dianJi);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        // The header reads like content(10分), with the awarded score such as 8分 shown separately.
        holder.content.setText(contentChildList.get(position).getContent() +"("+contentChildList.get(position).getGrade()+"分)");
        holder.pingFen.setText(contentChildList.get(position).getCheck_grade()+"分");

        // Clearing first is required because a recycled row still holds the previous item's
        // children, which would otherwise pile up.
        holder.listView.removeAllViews();
        for (int i = 0; i < contentChildList.get(position).getCheck_performance_core().size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_child_child, null);
            TextView gist = view.findViewById(R.id.performance_bei_check_list_child_child_gist);
            gist.setText(contentChildList.get(position).getCheck_performance_core().get(i).getContent());

            holder.listView.addView(view);
        }

        // Each bind collapses the list, so a row scrolled away and back is shown closed whatever
        // its earlier state.
        holder.listView.setVisibility(View.GONE);

        // The listener is set anew on every bind so that the captured position and final holder
        // belong to the item now shown.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {    //点击标题显示详情
            @Override
            public void onClick(View v) {
                // With reference entries, the tap toggles this row's list; with none, it shows the
                // notice dialog instead.
                if (contentChildList.get(position).getCheck_performance_core().size() > 0) {
                    if (holder.listView.getVisibility() != View.VISIBLE) {
                        holder.listView.setVisibility(View.VISIBLE);
                        isChange = false;
                    } else {
                        holder.listView.setVisibility(View.GONE);
                        isChange = true;
                    }
                } else {
                    showDialogtq();
                }

            }
        });

        return convertView;
    }


    //没有评分参考项时提示
    private void showDialogtq() {
        //创建dialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message says the item has no scoring reference entries. builder.show() both creates
        // and displays the dialog.
        builder.setMessage("无相应评分参考项！");
        AlertDialog dialog = builder.show();
    }

    static class ViewHolder{
        RelativeLayout relativeLayout;
        TextView content,pingFen;
        LinearLayout listView;
    }
}
