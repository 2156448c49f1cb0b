/*
 * Forwards an approval-process query to ApplyMainModel and routes the model's success result or
 * error text straight to ApplyMainView. The Disposable each query returns goes into the
 * compositeDisposable inherited from BasePresenter, so it can be cancelled together with the
 * presenter's other work.
 */
package com.mivator.performance.presenter.apply;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.model.model.process.ApplyMainModel;
import com.mivator.performance.view.performance.view.ApplyMainView;

public class ApplyMainPrestenter extends BasePresenter {
    private Context context;
    private ApplyMainView applyMainView;
    //create model
    private ApplyMainModel applyMainModel;

    public ApplyMainPrestenter(Context context, ApplyMainView applyMainView) {
        this.context = context;
        this.applyMainView = applyMainView;
        applyMainModel = new ApplyMainModel(context);

    }

    @Override
    public void onStart() {

    }
    //审批流程查询
    public void queryApproval(QueryProcessBean queryProcessBean){
        // Each call starts a new request and adds its own handle, and earlier queries are not
        // cancelled here.
        compositeDisposable.add(applyMainModel.queryApproval(queryProcessBean,new BaseDataBridge.queryProcess() {
            @Override
            public void onSuccess(ApprovalProcessBean approvalProcessBean) {
                applyMainView.onSuccess(approvalProcessBean);
            }

            @Override
            public void onError(String error) {
                applyMainView.onError(error);
            }
        }));
    }

    @Override
    public void onPause() {

    }
}
