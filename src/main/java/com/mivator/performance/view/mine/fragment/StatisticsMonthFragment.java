/*
 * Shows per-month performance statistics for the current publisher and opens the details of a
 * tapped month. initData reads the publisher id from the 'userInfo' preferences and asks
 * StatisticsPresenter for statistics with type 2. The presenter answers through
 * statisticsByPublisherIdSuccess, which keeps the result and fills the list. The click handler
 * looks up the tapped row in that kept result, so rows and data stay index-aligned. The presenter
 * is created in onCreateView, which must run before initData.
 */
package com.mivator.performance.view.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;
import com.mivator.performance.presenter.mine.StatisticsPresenter;
import com.mivator.performance.view.mine.activity.StatisticsInfoActivity;
import com.mivator.performance.view.mine.adapter.MonthStatsticsAdapter;
import com.mivator.performance.view.mine.view.impl.StatisticsViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 绩效统计按照月显示的fragment类
 */
public class StatisticsMonthFragment extends StatisticsViewImpl {

    @BindView(R.id.performance_statistics_month_list)
    ListView monthListView;

    private View rootView;

    Unbinder unbinder;

    /**
     * Last successful result and the list the click handler indexes into; it is null until the
     * first success.
     */
    StatisticsDateBean statisticsDateBean;

    private StatisticsPresenter statisticsPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.performance_statistics_fragment_month,
                    container, false);
        }
        // Detaches the cached view from its old container, since a view may have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The presenter gets this fragment as its view, so its answers arrive in the two callbacks
        // below.
        statisticsPresenter = new StatisticsPresenter(mActivity, this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        monthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, StatisticsInfoActivity.class);
                // Passes the same type 2 used for the list request, as a string, along with the
                // row's year and month from its _id and the publisher read again from preferences.
                intent.putExtra("type", "2");
                List<StatisticsDateBean.DataBean> dataBeanList = statisticsDateBean.getData();
                StatisticsDateBean.DataBean bean = dataBeanList.get(position);
                intent.putExtra("year", bean.get_id().getYear());
                intent.putExtra("month", bean.get_id().getMonth());

                SharedPreferences userInfo = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                String personnel = userInfo.getString("createBy", "");
                intent.putExtra("publisher", personnel);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences userInfo = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String personnel = userInfo.getString("createBy", "");
        //按月统计
        statisticsPresenter.statisticsByPublisherId(personnel, 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; rootView is kept, and the next onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void statisticsByPublisherIdSuccess(StatisticsDateBean statisticsDateBean) {
        MonthStatsticsAdapter adapter = null;
        this.statisticsDateBean = statisticsDateBean;
        // A null data list becomes an empty adapter, so the list shows no rows and nothing can be
        // clicked.
        if (statisticsDateBean.getData() != null) {
            adapter = new MonthStatsticsAdapter(mActivity,
                    statisticsDateBean.getData());
        } else {
            adapter = new MonthStatsticsAdapter(mActivity,
                    new ArrayList<>());
        }
        monthListView.setAdapter(adapter);
    }

    /**
     * Errors are ignored, and the list keeps whatever adapter it had, or none.
     */
    @Override
    public void statisticsByPublisherIdError(String msg) {

    }
}
