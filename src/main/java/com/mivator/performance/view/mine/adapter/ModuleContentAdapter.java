/*
 * Lists a module's entries, each row with its content text, a delete icon and a tappable area.
 * Delete removes the entry at once from the list the adapter was given and calls
 * CheckModuleView.refreshCoreList. Taps report the position through a listener of
 * ModuleContentShowAdapter's onDetailListener type, set through setOnDetailClickListener, so one
 * listener object can serve both adapters.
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
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.view.mine.view.CheckModuleView;

import java.util.List;

public class ModuleContentAdapter extends BaseAdapter {
    private CheckModuleView checkModuleView;
    /**
     * Held by reference, so a delete here changes the owner's list directly.
     */
    private List<AddCheckModuleBean.ContentChildBean.CoreChildBean> contentList;
    private Context context;
    /**
     * Typed with ModuleContentShowAdapter's interface, not the one declared at the bottom of this
     * class.
     */
    private ModuleContentShowAdapter.onDetailListener mOnDetailListener;

    public ModuleContentAdapter(CheckModuleView checkModuleView,Context context, List<AddCheckModuleBean.ContentChildBean.CoreChildBean> contentList) {
        this.checkModuleView = checkModuleView;
        this.context = context;
        this.contentList = contentList;
    }

    static class ViewHolder {
        TextView textview;
        ImageView delete;
        LinearLayout lin;
    }

    @Override
    public int getCount() {
        return contentList.size();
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
        final ModuleContentAdapter.ViewHolder holder;
        if (view == null) {
            holder = new ModuleContentAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.add_check_module_detail_gist_item, null);
            holder.textview = (TextView) view.findViewById(R.id.gist_text);
            holder.delete = (ImageView) view.findViewById(R.id.check_core_button_delete);
            holder.lin = (LinearLayout) view.findViewById(R.id.gist_lin);
            view.setTag(holder);
        } else {
            holder = (ModuleContentAdapter.ViewHolder) view.getTag();
        }
        // Only the text is bound from the entry; the delete and tap handlers are set anew on each
        // bind so a reused row carries its current position.
        holder.textview.setText(contentList.get(position).getContent());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes without a confirmation dialog; List.remove(Object) drops the first
                // element equal to the one at the captured position. The view is then refreshed
                // because later rows still hold positions that are now off by one.
                contentList.remove(contentList.get(position));
                checkModuleView.refreshCoreList();
            }
        });

        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before the user
                // taps a row.
                mOnDetailListener.onDetailClick(position);
            }
        });
        return view;
    }

    public void setOnDetailClickListener(ModuleContentShowAdapter.onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    public interface onDetailListener {
        void onDetailClick(int position);        // 内容item点击事件
    }

}
