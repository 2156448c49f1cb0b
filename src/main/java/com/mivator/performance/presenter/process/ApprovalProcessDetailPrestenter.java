/*
 * Presenter for editing one approval process, with two requests: querying its details and saving
 * changes. It builds an ApprovalProcessDetailModel from the Context. Each request passes the model
 * a callback and keeps the returned handle in the inherited compositeDisposable. The callback
 * forwards results to ApprovalProcessDetailView, each request through its own view methods. A save
 * does not depend on a prior query here, so the view must supply a complete
 * ApprovalProcessSaveBean itself.
 */
package com.mivator.performance.presenter.process;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.model.model.process.ApprovalProcessDetailModel;
import com.mivator.performance.view.mine.view.ApprovalProcessDetailView;

public class ApprovalProcessDetailPrestenter extends BasePresenter{

    private Context context;
    private ApprovalProcessDetailView approvalProcessDetailView;
    private ApprovalProcessDetailModel approvalProcessDetailModel;

    public ApprovalProcessDetailPrestenter(Context context, ApprovalProcessDetailView approvalProcessDetailView){
        this.context=context;
        this.approvalProcessDetailView=approvalProcessDetailView;
        this.approvalProcessDetailModel=new ApprovalProcessDetailModel(context);
    }

    public void queryApprovalDetails(QueryProcessDetailBean queryProcessDetailBean){
        // Success goes to onNewSuccess with a NewApprovalProcessDetailBean, not to onSuccess;
        // failure goes to the plain onError.
        this.compositeDisposable.add(approvalProcessDetailModel.queryApprovalDetails(queryProcessDetailBean, new BaseDataBridge.NewQueryProcessDetail() {
            @Override
            public void onSuccess(NewApprovalProcessDetailBean newApprovalProcessDetailBean) {
                approvalProcessDetailView.onNewSuccess(newApprovalProcessDetailBean);
            }

            @Override
            public void onError(String error) {
                approvalProcessDetailView.onError(error);
            }
        }));
    }

    public void updateProcess(ApprovalProcessSaveBean approvalProcessSaveBean){
        // A save reports through onUpdateSuccess and onUpdateError, kept apart from the query
        // callbacks so a failed save is never shown as a failed load.
        this.compositeDisposable.add(approvalProcessDetailModel.updateProcess(approvalProcessSaveBean, new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean processResultBean) {
                approvalProcessDetailView.onUpdateSuccess(processResultBean);
            }

            @Override
            public void onError(String error) {
                approvalProcessDetailView.onUpdateError(error);
            }
        }));
    }


    /**
     * This override is empty; lifecycle events do not touch pending requests.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
