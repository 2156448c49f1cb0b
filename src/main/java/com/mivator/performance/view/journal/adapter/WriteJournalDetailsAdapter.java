/*
 * Backs a RecyclerView with the same editable journal rows as the ListView adapter in this
 * package: a submission list seeded with the details' ids and blank content, one row per detail,
 * and a watcher per row that stores each edit and reports the whole list to the listener.
 * onCreateViewHolder inflates a row and the holder looks up its views once; onBindViewHolder fills
 * them, restores the saved text and swaps in a new watcher. The listener must be set before any
 * typing, since the watcher calls it without a null check.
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
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.SubmissionJournalBean;

import java.util.ArrayList;
import java.util.List;

public class WriteJournalDetailsAdapter extends RecyclerView.Adapter<WriteJournalDetailsAdapter.ViewHolder> {

    private Context context;
    private List<GetJournalModuleBean.DataBean.DetailListBean> dataList;
    private ArrayList<SubmissionJournalBean.ItemListBean> journalBeanList = new ArrayList<>();

    public WriteJournalDetailsAdapter(Context context, List<GetJournalModuleBean.DataBean.DetailListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        for (int i = 0; i < dataList.size(); i++) {
            SubmissionJournalBean.ItemListBean itemListBean = new SubmissionJournalBean.ItemListBean();
            itemListBean.setDetailId(dataList.get(i).getId());
            itemListBean.setContent("");
            journalBeanList.add(i, itemListBean);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_diary_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored on itemView so the watcher reads the row the holder shows now; a
        // holder bound at row 2 and then rebound at row 9 writes its edits to index 9.
        holder.itemView.setTag(position);
        holder.text.setText(dataList.get(position).getDisplayName());
        if (dataList.get(position).getIsRequired() == 1) {
            holder.must.setVisibility(View.VISIBLE);
        } else {
            holder.must.setVisibility(View.INVISIBLE);
        }
        holder.detail.setHint("请填写" + dataList.get(position).getDisplayName());
        // The previous bind's watcher is removed first, so setText below doesn't write into
        // journalBeanList or call the listener, and a holder keeps one watcher at a time.
        if (holder.watcher != null) {
            holder.detail.removeTextChangedListener(holder.watcher);
        }
        holder.detail.setText(journalBeanList.get(position).getContent());
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int index = (int) holder.itemView.getTag();
                SubmissionJournalBean.ItemListBean itemListBean = new SubmissionJournalBean.ItemListBean();
                itemListBean.setDetailId(dataList.get(index).getId());
                itemListBean.setContent(holder.detail.getText().toString());
                // Replacing the item rather than editing it keeps the detail id taken from
                // dataList at the same index.
                journalBeanList.set(index, itemListBean);
                onScoreListener.onScore(index, journalBeanList);
            }
        };
        holder.detail.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        TextView must;
        EditText detail;
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.edit_dairy_text);
            detail = (EditText) itemView.findViewById(R.id.edit_dairy_plan);
            must = (TextView) itemView.findViewById(R.id.edit_dairy_must);
        }
    }

    /**
     * The field and setter use WriteJournalDetailAdapter.OnScoreListener, so one listener
     * implementation can be passed to either adapter.
     */
    private WriteJournalDetailAdapter.OnScoreListener onScoreListener;

    public void setScoreListener(WriteJournalDetailAdapter.OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    public interface OnScoreListener {
        void onScore(int position, ArrayList<SubmissionJournalBean.ItemListBean> journalBeanList);
    }
}
