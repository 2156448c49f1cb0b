/*
 * RecyclerView adapter for editing a journal's items. Each row shows the item label, a required
 * marker and an EditText filled with the content. As in the ListView variant, the constructor
 * builds journalBeanList, a parallel list of id and content pairs. Every text change replaces the
 * pair at that row's index and reports the whole list through the listener set in
 * setScoreListener. That listener is called without a null check, so it must be set before any
 * editing.
 */
package com.mivator.performance.view.journal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.journal.EditJournalBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑日志详情adapter
 */

public class EditJournalDetailsAdapter extends RecyclerView.Adapter<EditJournalDetailsAdapter.ViewHolder> {
    private ArrayList<EditJournalBean.ItemListBean> journalBeanList = new ArrayList<>();

    private Context context;

    //数据集
    private List<QueryJournalByIdBean.DataBean.ItemListBean> dataList;

    //分值修改监听
    private EditJournalDetailAdapter.OnScoreListener onScoreListener;

    /**
     * Builds the pairs by index, so entry i always describes dataList item i.
     */
    public EditJournalDetailsAdapter(Context context, List<QueryJournalByIdBean.DataBean.ItemListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        for (int i = 0; i < dataList.size(); i++) {
            EditJournalBean.ItemListBean itemListBean = new EditJournalBean.ItemListBean();
            itemListBean.setId(dataList.get(i).getId());
            itemListBean.setContent(dataList.get(i).getContent());
            journalBeanList.add(i,itemListBean);
        }
    }

    @Override
    public EditJournalDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_diary_item, parent, false);
        return new EditJournalDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EditJournalDetailsAdapter.ViewHolder holder, int position) {
        // The watcher reads this tag when an edit happens instead of a captured position.
        holder.itemView.setTag(position);

        holder.text.setText(dataList.get(position).getDetailName());
        // An isRequired value of 1 shows the marker. INVISIBLE rather than GONE keeps the marker's
        // space in the layout.
        if (dataList.get(position).getIsRequired()==1){
            holder.must.setVisibility(View.VISIBLE);
        }else {
            holder.must.setVisibility(View.INVISIBLE);
        }
        // The content is set while the previous binding's watcher is still attached. That watcher
        // reads the tag already updated above, so it writes this row's content into this row's
        // slot and notifies the listener.
        holder.detail.setText(dataList.get(position).getContent());

        if (holder.watcher != null) {
            holder.detail.removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the index is taken from the itemView tag, it always refers to the
                // holder's current binding.
                int index=(int) holder.itemView.getTag();
                EditJournalBean.ItemListBean itemListBean=new EditJournalBean.ItemListBean();
                itemListBean.setId(dataList.get(index).getId());
                itemListBean.setContent(holder.detail.getText().toString());
                // Replacing the entry keeps journalBeanList the same length as dataList.
                journalBeanList.set(index,itemListBean);
                onScoreListener.onScore(index,journalBeanList);
            }
        };
        holder.detail.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Takes the sibling adapter's OnScoreListener type, not the one declared at the bottom of this
     * class, so one listener implementation fits both adapters.
     */
    public void setScoreListener(EditJournalDetailAdapter.OnScoreListener listener) {
        this.onScoreListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text,must;
        EditText detail;
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.edit_dairy_text);
            detail = (EditText)itemView.findViewById(R.id.edit_dairy_plan);
            must = (TextView)itemView.findViewById(R.id.edit_dairy_must);
        }
    }

    public interface OnScoreListener {
        void onScore(int position, ArrayList<EditJournalBean.ItemListBean> list);
    }
}
