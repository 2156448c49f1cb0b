/*
 * Requests a StatisticsDateBean for a publisher and type through StatisticsModel. It passes the
 * outcome to StatisticsView's statisticsByPublisherIdSuccess or statisticsByPublisherIdError. The
 * Disposable joins the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;
import com.mivator.performance.model.model.mine.StatisticsModel;
import com.mivator.performance.view.mine.view.StatisticsView;

public class StatisticsPresenter extends BasePresenter {
    private StatisticsModel statisticsModel;
    private Context context;
    private StatisticsView statisticsView;

    public StatisticsPresenter(Context context, StatisticsView statisticsView) {
        this.context = context;
        this.statisticsView = statisticsView;
        statisticsModel = new StatisticsModel(context);
    }


    /**
     * type is a boxed Integer, so null can reach the model, and publisher is not checked either.
     */
    public void statisticsByPublisherId(String publisher, Integer type) {
        compositeDisposable.add(statisticsModel.statisticsByPublisherId(publisher, type, new BaseDataBridge.statisticsByPublisherId() {
            @Override
            public void onSuccess(StatisticsDateBean statisticsDateBean) {
                statisticsView.statisticsByPublisherIdSuccess(statisticsDateBean);
            }

            @Override
            public void onError(String e) {
                statisticsView.statisticsByPublisherIdError(e);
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
