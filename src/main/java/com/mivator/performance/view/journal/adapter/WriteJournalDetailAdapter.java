/*
 * Backs a ListView of editable journal fields, one row per template detail, and keeps what the
 * user types in a parallel list of submission items. The constructor seeds that list with one item
 * per detail, holding the detail id and blank content, so both lists share indexes. getView binds
 * each row's label, required marker and hint, restores the row's saved text, then attaches a
 * watcher that writes each edit back and passes the whole list to the listener. setScoreListener
 * has to be called before the user types, because the watcher calls the listener without a null
 * check.
 */
package com.mivator.performance.view.journal.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.SubmissionJournalBean;

import java.util.ArrayList;
import java.util.List;

public class WriteJournalDetailAdapter extends BaseAdapter {

    private Context context;
    private List<GetJournalModuleBean.DataBean.DetailListBean> dataList;
    /**
     * Submission items in row order; the listener receives this same list object on every edit, so
     * a reference it keeps shows later edits too.
     */
    private ArrayList<SubmissionJournalBean.ItemListBean> journalBeanList = new ArrayList<>();

    public WriteJournalDetailAdapter(Context context, List<GetJournalModuleBean.DataBean.DetailListBean> dataList) {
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
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.edit_diary_item, null);
            vh.text = (TextView) convertView.findViewById(R.id.edit_dairy_text);
            vh.must = (TextView) convertView.findViewById(R.id.edit_dairy_must);
            vh.detail = (EditText) convertView.findViewById(R.id.edit_dairy_plan);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.text.setText(dataList.get(position).getDisplayName());
        // Only a flag equal to 1 shows the marker; INVISIBLE rather than GONE keeps the marker's
        // space, so the row layout does not shift between rows.
        if (dataList.get(position).getIsRequired() == 1) {
            vh.must.setVisibility(View.VISIBLE);
        } else {
            vh.must.setVisibility(View.INVISIBLE);
        }
        vh.detail.setHint("请填写" + dataList.get(position).getDisplayName());
        // A recycled row's EditText still has the watcher added when it was last bound; removing
        // it before setText stops that call from reaching a watcher and stops watchers from piling
        // up on one field.
        if (vh.watcher != null) {
            vh.detail.removeTextChangedListener(vh.watcher);
        }
        vh.detail.setTag(position);
        vh.detail.setText(journalBeanList.get(position).getContent());
        vh.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The row is read from the tag at edit time, not from the captured position: a
                // view bound at row 0 and later reused for row 7 carries tag 7, so its edits land
                // at index 7.
                int index = (int) vh.detail.getTag();
                SubmissionJournalBean.ItemListBean itemListBean = new SubmissionJournalBean.ItemListBean();
                itemListBean.setDetailId(dataList.get(index).getId());
                itemListBean.setContent(vh.detail.getText().toString());
                // A fresh item replaces the old one, taking its id from dataList at the same
                // index.
                journalBeanList.set(index, itemListBean);
                onScoreListener.onScore(index,journalBeanList);
            }
        };
        vh.detail.addTextChangedListener(vh.watcher);

        return convertView;
    }

    static class ViewHolder {
        TextView text;
        TextView must;
        EditText detail;
        TextWatcher watcher;
    }

    private OnScoreListener onScoreListener;

    public void setScoreListener(OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    public interface OnScoreListener {
        void onScore(int position, ArrayList<SubmissionJournalBean.ItemListBean> journalBeanList);
    }
}
