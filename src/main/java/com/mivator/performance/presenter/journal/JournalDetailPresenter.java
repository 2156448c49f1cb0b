/*
 * Shows a journal's detail and lets the user comment on it or delete it, each action being one
 * model request reported to the same view. queryJournalById uses the journal id and a user id.
 * insertComment sends the journal id, the comment text, the commenting user and the replied-to
 * user, and deleteJournal needs only the journal id. Each call adds the model's disposable to the
 * inherited compositeDisposable. The success callbacks differ for each action, but all failures
 * arrive at onError.
 */
package com.mivator.performance.presenter.journal;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.DeleteJournalBean;
import com.mivator.performance.model.entity.journal.InsertCommentBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;
import com.mivator.performance.model.model.journal.JournalDetailModel;
import com.mivator.performance.view.journal.view.JournalDetailView;

public class JournalDetailPresenter extends BasePresenter {

    /**
     * 日志详情View
     */
    private JournalDetailView journalDetailView ;
    /**
     * 日志详情Model
     */
    private JournalDetailModel journalDetailModel ;

    public JournalDetailPresenter(Context context, JournalDetailView journalDetailView) {
        this.journalDetailView = journalDetailView ;
        this.journalDetailModel = new JournalDetailModel(context) ;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 查看日志详情
     * @param id
     * @param userId
     */
    public void queryJournalById(String id, String userId) {
        // id and userId are forwarded in that order, and the result bean goes to the view without
        // any processing.
        compositeDisposable.add(journalDetailModel.queryJournalById(id, userId, new BaseDataBridge.QueryJournalByIdDataBridge() {
            @Override
            public void onSuccess(QueryJournalByIdBean queryJournalByIdBean) {
                journalDetailView.onQueryJournalByIdSuccess(queryJournalByIdBean);
            }

            @Override
            public void onError(String error) {
                journalDetailView.onError(error);
            }
        }));
    }

    /**
     * 评论
     * @param journalId
     * @param content
     * @param commentUserId
     * @param replyUserId
     */
    public void insertComment(String journalId, String content, String commentUserId, String replyUserId) {
        // The four strings go to the model in the order received. This method does not check
        // whether replyUserId is empty, so that case is left to the caller and the model.
        compositeDisposable.add(journalDetailModel.insertComment(journalId, content, commentUserId, replyUserId, new BaseDataBridge.InsertCommentDataBridge() {
            @Override
            public void onSuccess(InsertCommentBean insertCommentBean) {
                journalDetailView.onInsertCommentBeanSuccess(insertCommentBean);
            }

            @Override
            public void onError(String error) {
                journalDetailView.onError(error);
            }
        }));
    }

    /**
     * 删除日志
     * @param journalId
     */
    public void deleteJournal(String journalId) {
        // Only the journal id is sent. After success the view receives a DeleteJournalBean, and
        // nothing here clears detail data loaded earlier.
        compositeDisposable.add(journalDetailModel.deleteJournal(journalId, new BaseDataBridge.DeleteDataBridge() {
            @Override
            public void onSuccess(DeleteJournalBean deleteJournalBean) {
                journalDetailView.onDeleteJournalSuccess(deleteJournalBean);
            }

            @Override
            public void onError(String error) {
                journalDetailView.onError(error);
            }
        }));
    }
}
