/*
 * Presenter for the approval process list, with a single query. It builds an ApprovalProcessModel
 * from the Context. The query's handle is added to the inherited compositeDisposable. The result,
 * an ApprovalProcessBean or an error string, is forwarded to ApprovalProcessView.
 */
package com.mivator.performance.presenter.process;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.model.model.process.ApprovalProcessModel;
import com.mivator.performance.view.mine.view.ApprovalProcessView;

public class ApprovalProcessPrestenter extends BasePresenter{

    private Context context;
    private ApprovalProcessView approvalProcessView;
    private ApprovalProcessModel approvalProcessModel;

    public ApprovalProcessPrestenter (Context context, ApprovalProcessView approvalProcessView){
        this.context=context;
        this.approvalProcessView=approvalProcessView;
        this.approvalProcessModel=new ApprovalProcessModel(context);
    }

    public void queryApproval(QueryProcessBean queryProcessBean){
        // The query bean is passed to the model unchanged; this presenter adds no paging or
        // filtering of its own.
        this.compositeDisposable.add(approvalProcessModel.queryApproval(queryProcessBean, new BaseDataBridge.queryProcess() {
            @Override
            public void onSuccess(ApprovalProcessBean approvalProcessBean) {
                approvalProcessView.onSuccess(approvalProcessBean);
            }

            @Override
            public void onError(String error) {
                approvalProcessView.onError(error);
            }
        }));
    }


    /**
     * This override is empty, so nothing is reloaded when the screen starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
