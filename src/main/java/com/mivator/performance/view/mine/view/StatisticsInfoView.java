/*
 * Delivers a StatisticsInfoBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.StatisticsInfoBean;

public interface StatisticsInfoView extends BaseView{
    void onSuccess(StatisticsInfoBean infoBean);


    void onError(String msg);
}
