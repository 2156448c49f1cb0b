/*
 * Supplies a performance screen with two requests through one model created in the constructor.
 * getDate fetches date data for a checkUser, and getPersonScore fetches a PersonScoreBean for a
 * year, month, week and user. Each request has its own view methods: onSuccess and onError for
 * dates, and onGetSuccess and onGetError for the score. The presenter does not chain the two, so
 * fetching a score for a chosen date is up to the caller.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.model.model.performance.PerformanceFragmentModel;
import com.mivator.performance.view.performance.view.PerformanceFragmentView;

public class PerformanceFragmentPrestenter extends BasePresenter {

    private Context context;
    private PerformanceFragmentView performanceFragmentView;
    private PerformanceFragmentModel performanceFragmentModel;

    public PerformanceFragmentPrestenter(Context context, PerformanceFragmentView performanceFragmentView) {
        this.context = context;
        this.performanceFragmentView = performanceFragmentView;
        performanceFragmentModel = new PerformanceFragmentModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    /**
     * checkUser is forwarded as is, and the reply is a GetDateBean delivered to onSuccess.
     */
    public void getDate(String checkUser) {
        compositeDisposable.add(performanceFragmentModel.getDate(checkUser, new BaseDataBridge.GetDate() {
            @Override
            public void onSuccess(GetDateBean getDateBean) {
                performanceFragmentView.onSuccess(getDateBean);
            }

            @Override
            public void onError(String msg) {
                performanceFragmentView.onError(msg);
            }
        }));
    }

    /**
     * year, month, week and UserId are all strings and are forwarded in this order
     * without checks.
     */
    public void getPersonScore(String year, String month, String week, String UserId) {
        compositeDisposable.add(performanceFragmentModel.getPersonScore(year, month, week, UserId, new BaseDataBridge.GetPersonScore() {
            @Override
            public void onSuccess(PersonScoreBean personScoreBean) {
                performanceFragmentView.onGetSuccess(personScoreBean);
            }

            @Override
            public void onError(String msg) {
                // Score failures use onGetError, which keeps them apart from failures of getDate.
                performanceFragmentView.onGetError(msg);
            }
        }));
    }
}
