/*
 * Lists content items read-only, each row showing the item's content and its grade in parentheses.
 * getView reuses rows through a tagged ViewHolder. The class is package-private, so only code in
 * this adapter package can create it.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;

import java.util.List;

class IndexListAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<AddCheckModuleBean.ContentChildBean> coreChildList;

    public IndexListAdapter(Context context, List<AddCheckModuleBean.ContentChildBean> coreChildList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.coreChildList = coreChildList;

    }

    static class ViewHolder {
        TextView gist;
        TextView score;
    }

    @Override
    public int getCount() {
        return coreChildList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the item, so callers index the list themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup parent) {
        final IndexListAdapter.ViewHolder holder;
        // A new row is inflated only when no view is offered for reuse; otherwise the holder
        // stored in its tag is used.
        if (view == null) {
            holder = new IndexListAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.index_list_item, null);
            holder.gist = (TextView) view.findViewById(R.id.index_list_item_name);
            holder.score = (TextView) view.findViewById(R.id.index_list_item_score);
            view.setTag(holder);
        } else {
            holder = (IndexListAdapter.ViewHolder) view.getTag();
        }
        holder.gist.setText(coreChildList.get(i).getContent());
        // The grade is wrapped in parentheses, e.g. a grade of 10 shows "(10)".
        holder.score.setText("(" + coreChildList.get(i).getGrade() + ")");
        return view;
    }
}
