/*
 * Fetches the journal manager list for a creator and passes it to a view. The constructor creates
 * the model from the context. getJournalManagerList registers the model's disposable in the
 * inherited compositeDisposable and supplies a bridge that calls onJournalManagerListSuccess or
 * onError.
 */
package com.mivator.performance.presenter.journal;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.JournalManagerListBean;
import com.mivator.performance.model.model.journal.JournalManagerModel;
import com.mivator.performance.view.journal.view.JournalManagerView;

public class JournalManagerPresenter extends BasePresenter {

    /**
     * 日志管理员View
     */
    private JournalManagerView journalManagerView ;
    /**
     * 日志管理员Model
     */
    private JournalManagerModel journalManagerModel ;

    /**
     * The model is built once for each presenter and reused for every list request.
     */
    public JournalManagerPresenter(Context context, JournalManagerView journalManagerView) {
        this.journalManagerView = journalManagerView ;
        this.journalManagerModel = new JournalManagerModel(context) ;
    }

    /**
     * The lifecycle hooks are empty, so the list is requested only when getJournalManagerList is
     * called, never on start.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 获取日志管理员列表
     * @param createBy
     */
    public void getJournalManagerList(String createBy) {
        // One request per call, keyed by the unchanged createBy. The list bean goes straight to the
        // view, and any error text goes to onError.
        compositeDisposable.add(journalManagerModel.getJournalManagerList(createBy, new BaseDataBridge.JournalManagerListDataBridge() {
            @Override
            public void onSuccess(JournalManagerListBean journalManagerListBean) {
                journalManagerView.onJournalManagerListSuccess(journalManagerListBean);
            }

            @Override
            public void onError(String error) {
                journalManagerView.onError(error);
            }
        }));
    }
}
