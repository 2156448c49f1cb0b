/*
 * Serves the journal message screen with one list request. The arguments go to a
 * JournalMessageModel created in the constructor, and the model's callback passes the
 * ApplyJoinCompanyListBean or error text on to the JournalMessageView without changing them. The
 * Disposable is added to the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.model.message.JournalMessageModel;
import com.mivator.performance.view.message.view.JournalMessageView;

import io.reactivex.disposables.Disposable;

public class JournalMessagePresenter extends BasePresenter {

    private JournalMessageModel journalMessageModel;
    private JournalMessageView journalMessageView;

    /**
     * No work happens on start or pause; the view has to trigger each load itself.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public JournalMessagePresenter(Context context, JournalMessageView journalMessageView) {
        this.journalMessageView = journalMessageView;
        journalMessageModel = new JournalMessageModel(context);
    }

    /**
     * 申请加入企业消息列表
     *
     * @param receiveId
     * @param messageType
     * @param pageNumber
     */
    public void applyJoinCompanyList(String receiveId, int messageType, int pageNumber, int pageSize) {
        // Each call sends a fresh request. Paging is left to the caller, which supplies pageNumber
        // and pageSize as it wants them.
        Disposable applyJoinCompanyListDisposable = journalMessageModel.applyJoinCompanyList(receiveId, messageType, pageNumber, pageSize, new BaseDataBridge.ApplyJoinCompanyListDataBridge() {
            @Override
            public void onSuccess(ApplyJoinCompanyListBean s) {
                journalMessageView.onApplyJoinCompanyListSuccess(s);
            }

            @Override
            public void onError(String error) {
                journalMessageView.onError(error);
            }
        });
        // Calling again for the next page adds one more Disposable to the same container, next to
        // the earlier ones.
        compositeDisposable.add(applyJoinCompanyListDisposable);
    }
}
