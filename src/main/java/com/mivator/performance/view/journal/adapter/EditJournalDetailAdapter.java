/*
 * ListView adapter for editing a journal's items, where each row shows an item label and an
 * EditText filled with that item's content. The constructor builds journalBeanList, a list of id
 * and content pairs that runs in the same order as dataList. Each text change replaces that row's
 * pair and passes the whole list to OnScoreListener. setScoreListener has to be called before any
 * text is edited, because the watcher calls the listener without checking it.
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
import com.mivator.performance.model.entity.journal.EditJournalBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑日志详情adapter
 */

public class EditJournalDetailAdapter extends BaseAdapter {
    /**
     * Index i always matches dataList index i. An edit replaces the entry at that index and never
     * adds one.
     */
    private ArrayList<EditJournalBean.ItemListBean> journalBeanList = new ArrayList<>();

    private Context context;

    //数据集
    private List<QueryJournalByIdBean.DataBean.ItemListBean> dataList;

    //分值修改监听
    private OnScoreListener onScoreListener;

    public EditJournalDetailAdapter(Context context, List<QueryJournalByIdBean.DataBean.ItemListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Calling add(i, …) on a list that grows by one each pass is the same as appending.
        for (int i = 0; i < dataList.size(); i++) {
            EditJournalBean.ItemListBean itemListBean = new EditJournalBean.ItemListBean();
            itemListBean.setId(dataList.get(i).getId());
            itemListBean.setContent(dataList.get(i).getContent());
            journalBeanList.add(i,itemListBean);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the row gets no layout params from the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.edit_diary_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.edit_dairy_text);
            viewHolder.detail = (EditText) convertView.findViewById(R.id.edit_dairy_plan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The old watcher is detached before setText. Otherwise filling a recycled row would fire
        // it and report a change for the row it showed before.
        if (viewHolder.watcher != null) {
            viewHolder.detail.removeTextChangedListener(viewHolder.watcher);
        }
        viewHolder.text.setText(dataList.get(position).getDetailName());
        viewHolder.detail.setText(dataList.get(position).getContent());

        // The watcher reads this tag when an edit happens to find its row.
        viewHolder.detail.setTag(position);
        final ViewHolder holder=viewHolder;
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The index comes from the tag at edit time, so it follows whatever position the
                // view is currently bound to.
                int index=(int)holder.detail.getTag();
                EditJournalBean.ItemListBean itemListBean=new EditJournalBean.ItemListBean();
                itemListBean.setId(dataList.get(index).getId());
                itemListBean.setContent(holder.detail.getText().toString());
                // set replaces the entry, so the list size never changes.
                journalBeanList.set(index,itemListBean);
                onScoreListener.onScore(index,journalBeanList);
            }
        };
        viewHolder.detail.addTextChangedListener(viewHolder.watcher);
        return convertView;
    }

    public void setScoreListener(OnScoreListener listener) {
        this.onScoreListener = listener;
    }

    static class ViewHolder {
        TextView text;
        EditText detail;
        TextWatcher watcher;
    }

    public interface OnScoreListener {
        void onScore(int position, ArrayList<EditJournalBean.ItemListBean> list);
    }
}
