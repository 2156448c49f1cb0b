/*
 * Lists statistics details for one type, period and publisher as a fully expanded grouped list.
 * onCreate binds the views and creates the presenter. initData reads the request from the
 * launching intent, asks the presenter for data and sets the title. The presenter replies through
 * onSuccess or onError.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.StatisticsInfoBean;
import com.mivator.performance.presenter.mine.StatisticsInfoPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.StatisticsInfoAdapter;
import com.mivator.performance.view.mine.view.StatisticsInfoView;
import com.mivator.performance.view.widget.TitleBarView;

public class StatisticsInfoActivity extends BaseActivity implements StatisticsInfoView {

    @BindView(R.id.fragment_statistic_info_title)
    TitleBarView titleBarView;

    @BindView(R.id.performance_statistics_info_list)
    ExpandableListView statisticsInfoList;

    private StatisticsInfoPresenter statisticsInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_statistics_info);
        ButterKnife.bind(this);
        statisticsInfoPresenter = new StatisticsInfoPresenter(StatisticsInfoActivity.this, this);
    }

    @Override
    protected void initEvents() {
        titleBarView.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsInfoActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Relies on the presenter created in onCreate already being set.
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Missing year or month extras fall back to 0. A month of 0 keeps the month out of the
        // title.
        Integer year = intent.getIntExtra("year", 0);
        Integer month = intent.getIntExtra("month", 0);
        String publisher = intent.getStringExtra("publisher");
        statisticsInfoPresenter.getStatisticsInfos(type, year, month, publisher);
        String suffix = "";
        // Example: year 9 and month 4 give the title "9-4"; year 9 with month 0 gives just "9".
        if (month != 0) {
            suffix = "-" + month;
        }
        titleBarView.setTitleText(year + suffix);
    }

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
    public void onSuccess(StatisticsInfoBean statisticsInfoBean) {
        // A new adapter is built for each result, replacing any earlier list content.
        StatisticsInfoAdapter adapter = new StatisticsInfoAdapter(StatisticsInfoActivity.this, statisticsInfoBean.getData());
        statisticsInfoList.setAdapter(adapter);
        // Passing null removes the default expand/collapse arrow. Every group is then expanded at
        // once, so all children show without taps.
        statisticsInfoList.setGroupIndicator(null);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            statisticsInfoList.expandGroup(i);
        }

    }

    @Override
    public void onError(String message) {
        // Closes the open dialog, then shows the error message as a short toast.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }
}
