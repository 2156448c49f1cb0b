/*
 * Delivers a StatisticsDateBean for a publisher id, or an error message; StatisticsYearFragment
 * overrides both methods.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;

public interface StatisticsView extends BaseView{
    void statisticsByPublisherIdSuccess(StatisticsDateBean statisticsDateBean);

    /**
     * 错误
     */
    void statisticsByPublisherIdError(String msg);
}
