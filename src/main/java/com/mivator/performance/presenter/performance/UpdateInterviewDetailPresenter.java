/*
 * Sends an UpdateInterviewDetailParamBean to UpdateInterviewDetailModel and reports the returned
 * UpdateInterviewDetailBean or error message to UpdateInterviewDetailView. The model's returned
 * handle is added to the inherited compositeDisposable. The presenter keeps only the view and the
 * model between calls.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailParamBean;
import com.mivator.performance.model.model.performance.UpdateInterviewDetailModel;
import com.mivator.performance.view.performance.view.UpdateInterviewDetailView;

public class UpdateInterviewDetailPresenter extends BasePresenter {
    private UpdateInterviewDetailModel updateInterviewDetailModel;
    private UpdateInterviewDetailView updateInterviewDetailView;

    /**
     * Unlike the other presenters, this one does not store the context: it is used only to build
     * the model.
     */
    public UpdateInterviewDetailPresenter(Context mContext, UpdateInterviewDetailView updateInterviewDetailView) {
        this.updateInterviewDetailView =updateInterviewDetailView;
        updateInterviewDetailModel = new UpdateInterviewDetailModel(mContext);
    }

    public void updateInterviewDetail(UpdateInterviewDetailParamBean updateInterviewDetailParamBean) {
        // The param bean passes to the model unchanged. Any checks on its contents happen beyond
        // this method.
        compositeDisposable.add(updateInterviewDetailModel.updateInterviewDetail(updateInterviewDetailParamBean,new BaseDataBridge.UpdateInterviewDetailDataBridge() {
            @Override
            public void onSuccess(UpdateInterviewDetailBean updateInterviewDetailBean) {
                // Success goes to the specific onUpdateInterviewDetailSuccess, while failure uses
                // the view's general onError.
                updateInterviewDetailView.onUpdateInterviewDetailSuccess(updateInterviewDetailBean);
            }

            @Override
            public void onError(String error) {
                updateInterviewDetailView.onError(error);
            }
        }));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
