/*
 * Runs two appeal requests for one view through a model built once in the constructor:
 * searchAppealDetail loads an appeal by id, and appealAgain submits an AppealAgainBean. Each
 * request's callback forwards the outcome to its own pair of view methods. Detail results use
 * onSuccess and onError, and resubmission results use onAgainSuccess and onAgainError. Handles
 * from both requests go into the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.AppealAgainBean;
import com.mivator.performance.model.entity.performance.AppealAgainSuccessBean;
import com.mivator.performance.model.entity.performance.SearchAppealDetailBean;
import com.mivator.performance.model.model.performance.BoHuiAppealModel;
import com.mivator.performance.view.performance.view.BoHuiAppealView;

public class BoHuiAppealPrestenter extends BasePresenter {

    private Context context;
    private BoHuiAppealView boHuiAppealView;
    private BoHuiAppealModel boHuiAppealModel;

    public BoHuiAppealPrestenter(Context context, BoHuiAppealView boHuiAppealView) {
        this.context = context;
        this.boHuiAppealView = boHuiAppealView;
        boHuiAppealModel = new BoHuiAppealModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    public void searchAppealDetail(String appealId) {
        compositeDisposable.add(boHuiAppealModel.searchAppealDetail(appealId, new BaseDataBridge.searchAppealDetail() {
            @Override
            public void onSuccess(SearchAppealDetailBean searchAppealDetailBean) {
                boHuiAppealView.onSuccess(searchAppealDetailBean);
            }

            @Override
            public void onError(String msg) {
                boHuiAppealView.onError(msg);
            }
        }));
    }

    /**
     * The bean goes to the model as is, with no check here for null or empty fields.
     */
    public void appealAgain(AppealAgainBean appealAgainBean) {
        compositeDisposable.add(boHuiAppealModel.appealAgain(appealAgainBean, new BaseDataBridge.appealAgainSuccess() {
            @Override
            public void onSuccess(AppealAgainSuccessBean appealAgainSuccessBean) {
                boHuiAppealView.onAgainSuccess(appealAgainSuccessBean);
            }

            @Override
            public void onError(String msg) {
                // Failures here go to onAgainError rather than onError, which keeps a failed
                // resubmission apart from a failed detail load.
                boHuiAppealView.onAgainError(msg);
            }
        }));
    }
}
