/*
 * Wires an appeal-detail screen to DisposeAppealDetailModel. Each public method starts one model
 * request and sends its success or error to a matching view callback. The three requests are
 * loading an appeal's detail, refusing it with a reply, and submitting a DoAppealDetailBean. Each
 * request has its own pair of view methods, so the view can tell which result arrived. The
 * Disposable that each model call returns is added to the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.mine.DoAppealDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.mine.DisposeAppealDetailModel;
import com.mivator.performance.view.mine.view.DisposeAppealDetailView;

public class DisposeAppealDetailPrestenter extends BasePresenter {
    private DisposeAppealDetailModel disposeAppealDetailModel;
    private Context context;
    private DisposeAppealDetailView disposeAppealDetailView;

    public DisposeAppealDetailPrestenter(Context context, DisposeAppealDetailView disposeAppealDetailView) {
        this.context = context;
        this.disposeAppealDetailView = disposeAppealDetailView;
        // The model is built in the constructor from the same Context, so it exists before any
        // request method can run.
        disposeAppealDetailModel = new DisposeAppealDetailModel(context);

    }

    public void getAppealDetail(String appealId) {
        compositeDisposable.add(disposeAppealDetailModel.getAppealDetail(appealId, new BaseDataBridge.getAppealDetail() {
            @Override
            public void onSuccess(DisposeAppealDetailBean bean) {
                disposeAppealDetailView.onSuccess(bean);
            }

            @Override
            public void onError(String e) {
                disposeAppealDetailView.onError(e);
            }
        }));
    }

    public void refused(String appeal_id, String reply, String checkPerformance) {
        // refused and doAppeal use the same bridge type and both receive a CheckModuleSuccessBean.
        // Only the view methods they call differ.
        compositeDisposable.add(disposeAppealDetailModel.refused(appeal_id, reply, checkPerformance, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean bean) {
                disposeAppealDetailView.onRefusedSuccess(bean);
            }

            @Override
            public void onError(String e) {
                disposeAppealDetailView.onRefusedError(e);
            }
        }));
    }


    /**
     * The bean is passed through as given, and this method reads none of its fields.
     */
    public void doAppeal(DoAppealDetailBean doAppealDetailBean) {
        compositeDisposable.add(disposeAppealDetailModel.doAppeal(doAppealDetailBean, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean bean) {
                disposeAppealDetailView.onDoSuccess(bean);
            }

            @Override
            public void onError(String e) {
                disposeAppealDetailView.onDoError(e);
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
