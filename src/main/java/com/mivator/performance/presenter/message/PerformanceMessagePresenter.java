/*
 * Loads the performance message list. The one request passes its arguments to a
 * PerformanceMessageModel, whose callback relays the ApplyJoinCompanyListBean or error text to the
 * PerformanceMessageView. The view and model are fixed when the presenter is constructed, and the
 * request's Disposable goes into the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.model.message.PerformanceMessageModel;
import com.mivator.performance.view.message.view.PerformanceMessageView;

import io.reactivex.disposables.Disposable;

public class PerformanceMessagePresenter extends BasePresenter {

    private PerformanceMessageModel performanceMessageModel;
    private PerformanceMessageView performanceMessageView;

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public PerformanceMessagePresenter(Context context, PerformanceMessageView performanceMessageView) {
        this.performanceMessageView = performanceMessageView;
        performanceMessageModel = new PerformanceMessageModel(context);
    }

    /**
     * No check on the receiver or paging values happens here. The model receives them exactly as
     * the caller gave them.
     */
    public void applyJoinCompanyList(String receiveId, int messageType, int pageNumber, int pageSize) {
        Disposable applyJoinCompanyListDisposable = performanceMessageModel.applyJoinCompanyList(receiveId, messageType, pageNumber, pageSize, new BaseDataBridge.ApplyJoinCompanyListDataBridge() {
            @Override
            public void onSuccess(ApplyJoinCompanyListBean s) {
                performanceMessageView.onApplyJoinCompanyListSuccess(s);
            }

            @Override
            public void onError(String error) {
                performanceMessageView.onError(error);
            }
        });
        compositeDisposable.add(applyJoinCompanyListDisposable);
    }
}
