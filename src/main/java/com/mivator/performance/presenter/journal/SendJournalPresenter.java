/*
 * Loads a page of journal data keyed by creator and user id and hands it to a view.
 * getSendToMeJournalDetail forwards the creator, the user id and the paging values to a model. Its
 * bridge passes the GetMyJournalBean to onGetSendToMeJournalSuccess or the error text to onError.
 * The model's disposable is stored in the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.journal;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;
import com.mivator.performance.model.model.journal.SendJournalModel;
import com.mivator.performance.view.journal.view.SendJournalView;

public class SendJournalPresenter extends BasePresenter {

    /**
     * 发给我的日志View
     */
    private SendJournalView sendJournalView ;
    /**
     * 发给我的日志Model
     */
    private SendJournalModel sendJournalModel ;

    public SendJournalPresenter(Context context, SendJournalView sendJournalView) {
        this.sendJournalView = sendJournalView ;
        this.sendJournalModel = new SendJournalModel(context) ;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 获取发给我的日志列表
     *
     * @param createBy
     * @param userId
     * @param pageNumber
     * @param pageSize
     */
    public void getSendToMeJournalDetail(String createBy, String userId, int pageNumber, int pageSize) {
        // All four values are forwarded unchanged. Nothing here checks that pageNumber and pageSize
        // are positive.
        compositeDisposable.add(sendJournalModel.getSendToMeJournalDetail(createBy, userId, pageNumber, pageSize, new BaseDataBridge.GetMyJournalDataBridge() {
            // The result has the same GetMyJournalBean type that MyJournalPresenter's list uses,
            // but it is delivered to a callback that belongs only to this view.
            @Override
            public void onSuccess(GetMyJournalBean getMyJournalBean) {
                sendJournalView.onGetSendToMeJournalSuccess(getMyJournalBean);
            }

            @Override
            public void onError(String error) {
                sendJournalView.onError(error);
            }
        }));
    }
}
