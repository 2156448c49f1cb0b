/*
 * Shows the signed-in user's journal list and keeps it current. onCreate inflates the layout,
 * binds the views, registers with EventBus and calls init. init reads createBy from the "userInfo"
 * preferences, asks the presenter for the list, and attaches an adapter over dataList with an
 * "add" footer row. The presenter answers through onJournalManagerListSuccess or onError. A posted
 * UpdateJournalManagerListMessageEvent fetches the list again with the same createBy, and
 * onDestroy removes the EventBus registration.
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
import com.mivator.performance.model.entity.journal.UpdateJournalManagerListMessageEvent;
import com.mivator.performance.presenter.journal.JournalManagerPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.adapter.WriteJournalListAdapter;
import com.mivator.performance.view.journal.view.JournalManagerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日记本
 */
public class JournalManagerActivity extends BaseActivity implements JournalManagerView {
    ImageView journalManagerBack;
    ListView journalManagerContentLv;
    private View bottomAddModule;
    /**
     * The adapter holds this same list instance, so refreshes change its contents in place and
     * never reassign the field.
     */
    private ArrayList<JournalManagerListBean.DataBean> dataList;
    private WriteJournalListAdapter adapter;
    private JournalManagerPresenter journalManagerPresenter;
    private String createBy;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_manager);
        // Binding has to come before init, because init calls setAdapter on
        // journalManagerContentLv, which stays null until the binding class sets it.
        ButterKnife.bind(this);
        // Registered before the first fetch, so an update event can trigger a reload at any point
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        dataList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = sp.getString("createBy", "");
        journalManagerPresenter = new JournalManagerPresenter(this, this);
        // The request starts before the adapter exists, so the result must not arrive until init
        // returns; the success callback calls adapter.notifyDataSetChanged.
        journalManagerPresenter.getJournalManagerList(createBy);

        adapter = new WriteJournalListAdapter(this, dataList);
        journalManagerContentLv.setAdapter(adapter);
        bottomAddModule = View.inflate(this, R.layout.write_journal_content_bottom_layout, null);
        // The footer sits after every data row, at position dataList.size().
        journalManagerContentLv.addFooterView(bottomAddModule);

    }

    /**
     * bottomAddModule is created in init, so this method must run after init or the footer
     * listener would hit a null view.
     */
    @Override
    protected void initEvents() {
        journalManagerContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JournalManagerActivity.this, EditJournalModuleActivity.class);
                // The list has no header view, so a data row's position is its index in dataList.
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
        bottomAddModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JournalManagerActivity.this, CreateJournalModuleActivity.class));
            }
        });
        journalManagerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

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
    public void onJournalManagerListSuccess(JournalManagerListBean bean) {
        closeDialog();
        // Only code "000000" counts as success. Any other code shows the server's message and
        // leaves the current rows unchanged.
        if ("000000".equals(bean.getCode())) {
            // Clear and then addAll replaces the rows in the shared list. Reassigning dataList
            // would leave the adapter showing the old list.
            dataList.clear();
            dataList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateJournalManagerListEvent(UpdateJournalManagerListMessageEvent event) {
        journalManagerPresenter.getJournalManagerList(createBy);//更新数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
