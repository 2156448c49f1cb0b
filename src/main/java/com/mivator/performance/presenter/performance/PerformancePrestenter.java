/*
 * Serves a performance management view with two requests through one model built in the
 * constructor. getDate loads date data for a publisher, and deleteCheck removes a check by id.
 * Each request reports to its own view pair: onSuccess and onError for dates, and onDeleteSuccess
 * and onDeleteError for deletion.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.RenShiGetDateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.performance.PerformanceModel;
import com.mivator.performance.view.performance.view.PerformanceView;

public class PerformancePrestenter extends BasePresenter {

    private Context context;
    private PerformanceView performanceView;
    private PerformanceModel performanceModel;

    public PerformancePrestenter(Context context, PerformanceView performanceView) {
        this.context = context;
        this.performanceView = performanceView;
        performanceModel = new PerformanceModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    /**
     * The public name differs from the model method: this calls renGetDate and receives a
     * RenShiGetDateBean.
     */
    public void getDate(String publisher) {
        compositeDisposable.add(performanceModel.renGetDate(publisher, new BaseDataBridge.RenGetDate() {
            @Override
            public void onSuccess(RenShiGetDateBean renShiGetDateBean) {
                performanceView.onSuccess(renShiGetDateBean);
            }

            @Override
            public void onError(String msg) {
                performanceView.onError(msg);
            }
        }));
    }

    /**
     * The delete reply reuses the addCheckModuleBridge callback type, so a successful deletion
     * arrives as a CheckModuleSuccessBean; no reload happens here after the delete.
     */
    public void deleteCheck(String id) {
        compositeDisposable.add(performanceModel.deleteCheck(id, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                performanceView.onDeleteSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String msg) {
                performanceView.onDeleteError(msg);
            }
        }));
    }
}
