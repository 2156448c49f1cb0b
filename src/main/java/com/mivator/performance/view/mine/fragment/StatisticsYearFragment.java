/*
 * Shows per-year statistics for the publisher id stored under createBy in the userInfo
 * preferences, and opens StatisticsInfoActivity for a tapped year. onCreateView inflates or reuses
 * the layout, creates a StatisticsPresenter with this fragment as its view and binds yearListView.
 * initData then requests the statistics, and statisticsByPublisherIdSuccess stores the result and
 * wraps it in a YearStatsticsAdapter. initEvent and initData use fields set in onCreateView, so
 * they need it to have run first.
 */
package com.mivator.performance.view.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;
import com.mivator.performance.presenter.mine.StatisticsPresenter;
import com.mivator.performance.view.mine.activity.StatisticsInfoActivity;
import com.mivator.performance.view.mine.adapter.YearStatsticsAdapter;
import com.mivator.performance.view.mine.view.impl.StatisticsViewImpl;

import java.util.ArrayList;

public class StatisticsYearFragment extends StatisticsViewImpl {
    private StatisticsPresenter statisticsPresenter;
    ListView yearListView;
    Unbinder unbinder;
    private View rootView;
    private StatisticsDateBean statisticsDateBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.performance_statistics_fragment_year, container, false);
        }
        // A reused rootView may still sit in the container of the earlier view, and a View that
        // has a parent cannot be added to another, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // A fresh presenter and binding are made on every call, even for a reused rootView,
        // because onDestroyView has already unbound the previous binding.
        statisticsPresenter = new StatisticsPresenter(mActivity, this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        yearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mActivity, StatisticsInfoActivity.class);
                intent.putExtra("type", "1");
                // Position i indexes the same list the adapter was built from, so the tapped row
                // maps to that entry's year.
                intent.putExtra("year", statisticsDateBean.getData().get(i).get_id().getYear());
                intent.putExtra("publisher", mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String createBy = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", "");
        statisticsPresenter.statisticsByPublisherId(createBy, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls yearListView; a binding can be unbound only once, which the new bind in each
        // onCreateView allows for.
        unbinder.unbind();
    }

    @Override
    public void statisticsByPublisherIdError(String msg) {

    }

    @Override
    public void statisticsByPublisherIdSuccess(StatisticsDateBean statisticsDateBean) {
        this.statisticsDateBean = statisticsDateBean;
        YearStatsticsAdapter yearStatsticsAdapter = null;
        // A null data list is replaced by an empty ArrayList, so the adapter always gets a list
        // and the ListView shows no rows.
        if (statisticsDateBean.getData() != null) {
            yearStatsticsAdapter = new YearStatsticsAdapter(mActivity, statisticsDateBean.getData());
        } else {
            yearStatsticsAdapter = new YearStatsticsAdapter(mActivity, new ArrayList<StatisticsDateBean.DataBean>());
        }
        yearListView.setAdapter(yearStatsticsAdapter);
    }
}
