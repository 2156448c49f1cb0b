/*
 * Plain list adapter that shows one text row per core entry, displaying the entry's content and
 * reusing rows through a tagged holder.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;

import java.util.List;

/**
 * 被评细节详情子类中的三级list
 */
class CoreChildAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    Context context;
    /**
     * Held by reference; getCount and getView read it directly, so later changes to the caller's
     * list show up on the next refresh.
     */
    private List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean.CheckPerformanceCoreBean> coreChildList;

    public CoreChildAdapter(Context context, List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean.CheckPerformanceCoreBean> coreChildList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.coreChildList = coreChildList;
    }


    @Override
    public int getCount() {
        return coreChildList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself boxed as an Integer, not the core entry at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when there is no recycled view; afterwards the tagged holder supplies
            // the text view.
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_bei_check_list_child_child, null);
            holder.gist = (TextView) convertView
                    .findViewById(R.id.performance_bei_check_list_child_child_gist);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call so a recycled row shows the current entry's content.
        holder.gist.setText(coreChildList.get(i).getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView gist;
    }
}
