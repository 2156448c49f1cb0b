/*
 * Lists the user's journal entries, chosen by the createBy value in the "userInfo" preferences,
 * and opens WriteJournalDetailActivity with the tapped entry's id. onCreate binds the views and
 * starts the presenter fetch, while the adapter is only created in initData. The success callback
 * refreshes that adapter, so initData has to run before the result arrives. Unlike the manager
 * screen, this one has no footer and no EventBus refresh; it loads the list once.
 */
package com.mivator.performance.view.journal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.journal.JournalManagerListBean;
import com.mivator.performance.presenter.journal.JournalManagerPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.adapter.WriteJournalListAdapter;
import com.mivator.performance.view.journal.view.JournalManagerView;

import java.util.ArrayList;

/**
 * 写日志
 */
public class WriteJournalActivity extends BaseActivity implements JournalManagerView {
    ImageView writeJournalBack;
    ListView writeJournalContentLv;
    private ArrayList<JournalManagerListBean.DataBean> dataList;
    private WriteJournalListAdapter adapter;
    private JournalManagerPresenter journalManagerPresenter;
    private String createBy;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_journal);
        ButterKnife.bind(this);
        // Created before the fetch starts so the success callback has a list to fill.
        dataList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = sp.getString("createBy", "");
        journalManagerPresenter = new JournalManagerPresenter(this, this);
        journalManagerPresenter.getJournalManagerList(createBy);

    }

    @Override
    protected void initEvents() {
        writeJournalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter wraps dataList itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new WriteJournalListAdapter(this, dataList);
        writeJournalContentLv.setAdapter(adapter);
    }

    /**
     * The three paging callbacks are empty and do nothing on this screen.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onJournalManagerListSuccess(final JournalManagerListBean journalManagerListBean) {
        closeDialog();
        // Only "000000" is treated as success. Any other code toasts the server message, and no
        // item click listener is installed.
        if ("000000".equals(journalManagerListBean.getCode())) {
            dataList.clear();
            dataList.addAll(journalManagerListBean.getData());
            adapter.notifyDataSetChanged();
            // The listener is set only after a successful load and replaced on each one. Rows are
            // not clickable before the first success, and each tap reads from the most recent
            // response.
            writeJournalContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(WriteJournalActivity.this, WriteJournalDetailActivity.class);
                    // Indexes the response's own data, which matches dataList after addAll because
                    // the list has no header view.
                    intent.putExtra("id", journalManagerListBean.getData().get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            ToastUtils.showShort(getApplicationContext(), journalManagerListBean.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }
}
