/*
 * Presenter for the apply-record detail screen, with two requests: loading one record's detail and
 * submitting an approval decision. It creates an ApplyDetailModel from the given Context. Each
 * request hands the model a callback and adds the handle the model returns to the
 * compositeDisposable inherited from BasePresenter. The callback then forwards either the result
 * bean or the error string to ApplyDetailView. The two requests share only the view and the model,
 * so they may be called in any order.
 */
package com.mivator.performance.presenter.process;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.model.model.process.ApplyDetailModel;
import com.mivator.performance.view.performance.view.ApplyDetailView;

public class ApplyDetailPrestenter extends BasePresenter{
    private Context context;
    private ApplyDetailView applyDetailView;
    private ApplyDetailModel applyDetailModel;
    public ApplyDetailPrestenter (Context context, ApplyDetailView applyDetailView){
        this.context=context;
        this.applyDetailView=applyDetailView;
        // The model is built once per presenter, so every request from this instance goes through
        // the same ApplyDetailModel.
        this.applyDetailModel=new ApplyDetailModel(context);
    }

    public void applyRecordDetail(QueryProcessDetailBean queryProcessDetailBean){
        this.compositeDisposable.add(applyDetailModel.applyRecordDetail(queryProcessDetailBean, new BaseDataBridge.ApplyRecordDetailResult() {
            @Override
            public void onSuccess(ApplyRecordDetailResultBean applyRecordDetailResultBean) {
                applyDetailView.onSuccess(applyRecordDetailResultBean);
            }

            @Override
            public void onError(String error) {
                applyDetailView.onError(error);
            }
        }));
    }

    public void examineApprove(ExamineApproveBean examineApproveBean){
        // Results go to onExamineSuccess and onExamineError rather than onSuccess and onError, so
        // the view can tell an approval response from a detail load.
        this.compositeDisposable.add(applyDetailModel.examineApprove(examineApproveBean, new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean processResultBean) {
                applyDetailView.onExamineSuccess(processResultBean);
            }

            @Override
            public void onError(String error) {
                applyDetailView.onExamineError(error);
            }
        }));
    }


    /**
     * This override does nothing, so starting or pausing neither issues nor cancels a request.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
