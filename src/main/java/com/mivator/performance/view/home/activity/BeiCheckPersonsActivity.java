/*
 * Shows the logged-in user's own assessment records as a list and opens the detail screen for a
 * tapped record. initData reads the user id from the "userInfo" preferences, shows a progress
 * dialog and asks the presenter for the records. The presenter answers through onSuccess or
 * onError, and both close the dialog. onSuccess fills the list and installs a click listener that
 * passes the tapped record and the record after it to BeiCheckPersonDetailActivity. The presenter
 * is created in onCreate after the views are bound.
 */
package com.mivator.performance.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.presenter.performance.BeiCheckPersonPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.adapter.BeiCheckPersonAdapter;
import com.mivator.performance.view.mine.view.impl.BeiCheckPersonViewImpl;
import com.mivator.performance.view.performance.activity.BeiCheckPersonDetailActivity;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * 绩效考核-被考核人-我的考核
 */

public class BeiCheckPersonsActivity extends BeiCheckPersonViewImpl {

    @BindView(R.id.fragment_mine_check_person_title)
    TitleBarView personTitle;
    @BindView(R.id.fragment_mine_check_person_listView)
    ListView personListView;
    private BeiCheckPersonPrestenter beiCheckPersonPrestenter;
    /**
     * User id read from preferences. It is an empty string when none is stored, and that empty id
     * is still sent to the presenter.
     */
    private String id;
    private BeiCheckPersonAdapter beiCheckPersonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_check_person_layout);
        ButterKnife.bind(this);
        beiCheckPersonPrestenter = new BeiCheckPersonPrestenter(this, this);
    }

    @Override
    protected void initEvents() {
        personTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        personTitle.setTitleText("我的考核");
        personTitle.setRightText("");
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        showDialog();
        beiCheckPersonPrestenter.beiCheckRecord(id);
    }

    @Override
    public void onSuccess(final BeiCheckPersonBean bean) {
        // The dialog opened in initData is closed whatever status the answer carries.
        closeDialog();
        if (bean.isStatus()) {
            // The adapter is created only on the first successful answer; later answers only
            // notify the existing adapter.
            if (null == beiCheckPersonAdapter) {
                beiCheckPersonAdapter = new BeiCheckPersonAdapter(this, bean.getData());
                personListView.setAdapter(beiCheckPersonAdapter);
            } else {
                beiCheckPersonAdapter.notifyDataSetChanged();
            }
        }
        // The listener is set even when status is false. It reads from this captured bean, so
        // positions index into this answer's data list.
        personListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BeiCheckPersonsActivity.this, BeiCheckPersonDetailActivity.class);
                intent.putExtra("check_sheet", bean.getData().get(position).getCheck_performance_sheet());
                intent.putExtra("id", bean.getData().get(position).get_id());
                // The record after the tapped one is sent as the "last" record, and the final row
                // has none, so empty strings are sent. Example: with 3 records, tapping position 1
                // sends record 2 as the last record, while tapping position 2 sends empty values.
                if (position == (bean.getData().size()-1)) {
                    intent.putExtra("last_check_sheet", "");
                    intent.putExtra("last_id", "");
                } else {
                    intent.putExtra("last_check_sheet", bean.getData().get(position + 1).getCheck_performance_sheet());
                    intent.putExtra("last_id", bean.getData().get(position + 1).get_id());
                }
                intent.putExtra("jingLi", "2");//2为被考核人
                intent.putExtra("year", bean.getData().get(position).getYear());
                intent.putExtra("month", bean.getData().get(position).getMonth());
                intent.putExtra("week", bean.getData().get(position).getWeek());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onError(String msg) {
        // Closes the dialog before showing the presenter's message as a short toast.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }
}
