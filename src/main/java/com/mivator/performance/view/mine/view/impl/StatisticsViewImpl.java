/*
 * Fragment base for StatisticsView whose data, event and statistics result and error callbacks are
 * all empty, leaving the statistics display to a subclass.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;
import com.mivator.performance.view.mine.view.StatisticsView;

public class StatisticsViewImpl extends BaseFragment implements StatisticsView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void statisticsByPublisherIdSuccess(StatisticsDateBean statisticsDateBean) {

    }

    @Override
    public void statisticsByPublisherIdError(String message) {

    }
}
