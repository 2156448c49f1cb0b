/*
 * Fetches one person's check detail for a view. checkPersonDetail hands its four strings and a
 * callback to a model built once in the constructor. The callback passes the model's result or
 * error message to the view, and the returned handle is stored in the inherited
 * compositeDisposable.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.model.model.performance.BeiCheckPersonDetailModel;
import com.mivator.performance.view.performance.view.BeiCheckPersonDetailView;

public class BeiCheckPersonDetailPrestenter extends BasePresenter {

    private Context context;
    private BeiCheckPersonDetailView beiCheckPersonDetailView;
    private BeiCheckPersonDetailModel beiCheckPersonDetailModel;

    public BeiCheckPersonDetailPrestenter(Context context, BeiCheckPersonDetailView beiCheckPersonDetailView) {
        this.context = context;
        this.beiCheckPersonDetailView = beiCheckPersonDetailView;
        // The model is built here from the same context, so every checkPersonDetail call reuses
        // this one instance.
        beiCheckPersonDetailModel = new BeiCheckPersonDetailModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    /**
     * All four parameters are Strings forwarded by position, so swapping the current and previous
     * sheet or id arguments still compiles and sends the wrong pairing.
     */
    public void checkPersonDetail(String checkPerformanceSheet, String performanceId, String previousCheckPerformanceSheet, String previousPerformanceId) {
        compositeDisposable.add(beiCheckPersonDetailModel.checkPersonDetail(checkPerformanceSheet, performanceId, previousCheckPerformanceSheet, previousPerformanceId, new BaseDataBridge.CheckPersonDetail() {
            @Override
            public void onSuccess(BeiCheckPersonDetailBean beiCheckPersonDetailBean) {
                beiCheckPersonDetailView.onSuccess(beiCheckPersonDetailBean);
            }

            @Override
            public void onError(String msg) {
                beiCheckPersonDetailView.onError(msg);
            }
        }));
    }
}
