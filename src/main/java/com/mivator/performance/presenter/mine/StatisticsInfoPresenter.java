/*
 * Requests a StatisticsInfoBean from StatisticsInfoModel for a type, year, month and publisher. It
 * passes the bean to StatisticsInfoView.onSuccess or the error text to onError. The Disposable the
 * model returns joins the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.StatisticsInfoBean;
import com.mivator.performance.model.model.mine.StatisticsInfoModel;
import com.mivator.performance.view.mine.view.StatisticsInfoView;

public class StatisticsInfoPresenter extends BasePresenter {
    private StatisticsInfoModel statisticsInfoModel;
    private Context context;
    private StatisticsInfoView statisticsInfoView;

    public StatisticsInfoPresenter(Context context, StatisticsInfoView statisticsInfoView) {
        this.context = context;
        this.statisticsInfoView = statisticsInfoView;
        // The model is created once, so every statistics request from this presenter uses it.
        statisticsInfoModel = new StatisticsInfoModel(context);

    }

    /**
     * year and month are boxed Integers, so null can reach the model. publisher is passed in
     * whatever format the caller gives. Nothing is validated here.
     */
    public void getStatisticsInfos(String type,Integer year,Integer month,String publisher) {
        compositeDisposable.add(statisticsInfoModel.getStatisticsInfos(type,year,month,publisher, new BaseDataBridge.getStatisticsInfos() {
            @Override
            public void onSuccess(StatisticsInfoBean bean) {
                // The bean is forwarded unchanged, and this presenter does not read it.
                statisticsInfoView.onSuccess(bean);
            }

            @Override
            public void onError(String e) {
                statisticsInfoView.onError(e);
            }
        }));
    }
    /**
     * Empty, so this presenter does nothing on start or pause.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
