/*
 * Loads the journal module for a journal type, submits a new journal and edits an existing one,
 * all through one model. Submission and editing both use CreateJournalModuleDataBridge, so both
 * succeed with a CreateJournalModuleBean. They still reach different view methods,
 * submissionJournalSuccess and editJournalSuccess. Every failure from any of the three calls goes
 * to the same onError. Each call adds the model's disposable to the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.journal;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.EditJournalBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.SubmissionJournalBean;
import com.mivator.performance.model.model.journal.WriteJournalDetailModel;
import com.mivator.performance.view.journal.view.WriteJournalDetailView;

public class WriteJournalDetailPresenter extends BasePresenter {

    /**
     * 写日志详情View
     */
    private WriteJournalDetailView writeJournalDetailView ;
    /**
     * 写日志详情Model
     */
    private WriteJournalDetailModel writeJournalDetailModel ;

    public WriteJournalDetailPresenter(Context context, WriteJournalDetailView writeJournalDetailView) {
        this.writeJournalDetailView = writeJournalDetailView ;
        this.writeJournalDetailModel = new WriteJournalDetailModel(context) ;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 获取当前设置的日志模塊詳情
     * @param journalType
     */
    public void getJournalModule(String journalType) {
        // journalType is passed as given. Nothing is cached here, so each call fetches the module
        // again.
        compositeDisposable.add(writeJournalDetailModel.getJournalModule(journalType, new BaseDataBridge.GetJournalModuleBeanDataBridge() {
            @Override
            public void onSuccess(GetJournalModuleBean getJournalModuleBean) {
                writeJournalDetailView.getJournalModuleSuccess(getJournalModuleBean);
            }

            @Override
            public void onError(String error) {
                writeJournalDetailView.onError(error);
            }
        }));
    }

    /**
     * 写日志提交
     * @param param
     */
    public void submissionJournal(SubmissionJournalBean param) {
        // The parameter is a SubmissionJournalBean, but the reply is typed as
        // CreateJournalModuleBean because this bridge type is shared with module creation.
        compositeDisposable.add(writeJournalDetailModel.submissionJournal(param, new BaseDataBridge.CreateJournalModuleDataBridge() {
            @Override
            public void onSuccess(CreateJournalModuleBean submissionJournalBean) {
                writeJournalDetailView.submissionJournalSuccess(submissionJournalBean);
            }

            @Override
            public void onError(String error) {
                writeJournalDetailView.onError(error);
            }
        }));
    }

    /**
     * 编辑日志接口
     * @param param
     */
    public void editJournal(EditJournalBean param) {
        // This call uses the same bridge and result type as submission. Only the view method
        // differs, and that is what lets the view tell an edit reply from a new submission.
        compositeDisposable.add(writeJournalDetailModel.editJournal(param, new BaseDataBridge.CreateJournalModuleDataBridge() {
            @Override
            public void onSuccess(CreateJournalModuleBean editJournalBean) {
                writeJournalDetailView.editJournalSuccess(editJournalBean);
            }

            @Override
            public void onError(String error) {
                writeJournalDetailView.onError(error);
            }
        }));
    }
}
