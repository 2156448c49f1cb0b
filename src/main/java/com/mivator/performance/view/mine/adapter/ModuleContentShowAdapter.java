/*
 * Shows a module's entries for editing while keeping three lists in step: contentLists drives the
 * rows, updateGistsList and gistsList hold the same entries split into updated and extra parts.
 * getView binds the content text, and delete removes the row's entry from contentLists and from
 * whichever of the other two lists holds it, then calls CheckModuleView.refreshCoreList. Taps
 * report the position through onDetailListener. The delete mapping needs contentLists to list the
 * updated entries first and the extra entries after them, in the same order.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.UpateCheckmoduleBean;
import com.mivator.performance.view.mine.view.CheckModuleView;

import java.util.List;

public class ModuleContentShowAdapter extends BaseAdapter {

    /**
     * Only this list sets the row count and the text; the other two lists are touched only when
     * deleting.
     */
    private List<CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean> contentLists;
    private Context context;
    private onDetailListener mOnDetailListener;
    private CheckModuleView checkModuleView;
    /**
     * Its indexes start where updateGistsList ends in contentLists.
     */
    private List<UpateCheckmoduleBean.ExtraContentBean.CoreChildBean> gistsList;
    /**
     * Its indexes match contentLists from 0 up to its own size.
     */
    private List<UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX> updateGistsList;

    public ModuleContentShowAdapter(CheckModuleView checkModuleView, Context context, List<CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean> contentLists, List<UpateCheckmoduleBean.ExtraContentBean.CoreChildBean> gistsList, List<UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX> updateGistsList) {
        this.context = context;
        this.contentLists = contentLists;
        this.checkModuleView = checkModuleView;
        this.gistsList = gistsList;
        this.updateGistsList = updateGistsList;
    }

    static class ViewHolder {
        TextView textview;
        ImageView delete;
        LinearLayout lin;

    }

    @Override
    public int getCount() {
        return contentLists.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ModuleContentShowAdapter.ViewHolder holder;
        if (view == null) {
            holder = new ModuleContentShowAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.add_check_module_detail_gist_item, null);
            holder.textview = (TextView) view.findViewById(R.id.gist_text);
            holder.delete = (ImageView) view.findViewById(R.id.check_core_button_delete);
            holder.lin = (LinearLayout) view.findViewById(R.id.gist_lin);
            view.setTag(holder);
        } else {
            holder = (ModuleContentShowAdapter.ViewHolder) view.getTag();
        }
        holder.textview.setText(contentLists.get(position).getContent());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed first from the list the rows come from; the split below uses the
                // captured position, not the new list size.
                contentLists.remove(contentLists.get(position));
                // items after the updated gists belong to the extra gist list
                if (position >= updateGistsList.size()) {
                    gistsList.remove(gistsList.get(position - updateGistsList.size()));
                } else {
                    updateGistsList.remove(updateGistsList.get(position));
                }
                // Called after all removals, since positions captured by the other rows are now
                // off by one for entries after the removed one.
                checkModuleView.refreshCoreList();
            }
        });

        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnDetailClickListener must
                // run before the user taps a row.
                mOnDetailListener.onDetailClick(position);
            }
        });
        return view;
    }

    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    public interface onDetailListener {
        void onDetailClick(int position);        // 内容item点击事件
    }

}
