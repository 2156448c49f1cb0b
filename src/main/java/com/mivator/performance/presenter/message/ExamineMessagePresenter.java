/*
 * Fetches the list for the examine message screen by passing the receiver, type and paging values
 * to an ExamineMessageModel. The model's callback hands the ApplyJoinCompanyListBean or error text
 * straight to the ExamineMessageView, and the request's Disposable joins the inherited
 * compositeDisposable. The lifecycle hooks do nothing, so a fetch happens only on an explicit
 * call.
 */
package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.model.message.ExamineMessageModel;
import com.mivator.performance.view.message.view.ExamineMessageView;

import io.reactivex.disposables.Disposable;

public class ExamineMessagePresenter extends BasePresenter {

    private ExamineMessageModel examineMessageModel;
    private ExamineMessageView examineMessageView;

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public ExamineMessagePresenter(Context context, ExamineMessageView examineMessageView) {
        this.examineMessageView = examineMessageView;
        examineMessageModel = new ExamineMessageModel(context);
    }

    /**
     * Takes the same four arguments as the other message presenters and forwards them to the model
     * without checks. Results reach the view only through the callback below.
     */
    public void applyJoinCompanyList(String receiveId,int messageType,int pageNumber,int pageSize) {
        Disposable applyJoinCompanyListDisposable = examineMessageModel.applyJoinCompanyList(receiveId,messageType,pageNumber,pageSize,new BaseDataBridge.ApplyJoinCompanyListDataBridge() {
            @Override
            public void onSuccess(ApplyJoinCompanyListBean s) {
                examineMessageView.onApplyJoinCompanyListSuccess(s);
            }

            @Override
            public void onError(String error) {
                examineMessageView.onError(error);
            }
        });
        compositeDisposable.add(applyJoinCompanyListDisposable);
    }
}
