/*
 * Presenter behind leave applications, with three requests: loading application details,
 * submitting an application and fetching supporting data. It builds an ApplyLeaveModel from the
 * given Context. Each request passes the model a callback and keeps the returned handle in the
 * inherited compositeDisposable. The callback forwards the success bean or error string to its own
 * pair of ApplyLeaveView methods. No request reads another's result here, so the calling view
 * decides their order.
 */
package com.mivator.performance.presenter.process;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.GetDataBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.model.model.process.ApplyLeaveModel;
import com.mivator.performance.view.performance.view.ApplyLeaveView;

/**
 * 请假申请
 */
public class ApplyLeavePrestenter extends BasePresenter{
    private Context context;
    private ApplyLeaveView applyLeaveView;
    private ApplyLeaveModel applyLeaveModel;

    public ApplyLeavePrestenter(Context _context, ApplyLeaveView _applyLeaveView){
        this.context=_context;
        this.applyLeaveView=_applyLeaveView;
        // The model is built from the stored context, so the Context must be set before this line
        // runs.
        this.applyLeaveModel=new ApplyLeaveModel(context);
    }

    public void applyDetail(QueryProcessBean queryProcessBean){
        this.compositeDisposable.add(applyLeaveModel.applyDetail(queryProcessBean, new BaseDataBridge.ApplyDetail() {
            @Override
            public void onSuccess(ApplyDetailBean applyDetailBean) {
                applyLeaveView.onSuccess(applyDetailBean);
            }

            @Override
            public void onError(String error) {
                applyLeaveView.onError(error);
            }
        }));
    }

    /**
     * vals is neither read nor checked here; the array goes to ApplyLeaveModel.sponsorApply as
     * given. A failure reaches the view only through onSponsorError.
     */
    public void sponsorApply(Object[] vals){
        this.compositeDisposable.add(applyLeaveModel.sponsorApply(vals, new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean processResultBean) {
                applyLeaveView.onSponsorSuccess(processResultBean);
            }

            @Override
            public void onError(String error) {
                applyLeaveView.onSponsorError(error);
            }
        }));
    }

    public void getData(GetDataBean getDataBean){
        // Results use onGetSuccess and onGetError, distinct from the detail and submit callbacks.
        // Several requests can therefore be pending at once without their results reaching the
        // same view method.
        this.compositeDisposable.add(applyLeaveModel.getData(getDataBean, new BaseDataBridge.GetDataResult() {
            @Override
            public void onSuccess(GetDataResultBean getDataResultBean) {
                applyLeaveView.onGetSuccess(getDataResultBean);
            }

            @Override
            public void onError(String error) {
                applyLeaveView.onGetError(error);
            }
        }));
    }


    /**
     * This override is empty; held requests stay in compositeDisposable across start and pause.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
