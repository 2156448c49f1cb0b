/*
 * Loads, deletes and updates a single journal module through one model, reporting each result to
 * the same view. getJournalModuleDetail and deleteJournalModule take the module id, while
 * updateJournalModule takes a prepared parameter bean. Each call adds its disposable to the
 * inherited compositeDisposable and gives the model a bridge that calls a success method specific
 * to that operation. All three send their errors to the single onError, so an error callback alone
 * does not show which request failed.
 */
package com.mivator.performance.presenter.journal;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleParamBean;
import com.mivator.performance.model.model.journal.EditJournalModuleModel;
import com.mivator.performance.view.journal.view.EditJournalModuleView;

public class EditJournalModulePresenter extends BasePresenter {

    /**
     * 编辑日志模块VIew
     */
    private EditJournalModuleView editJournalModuleView ;
    /**
     * 编辑日志模块Model
     */
    private EditJournalModuleModel editJournalModuleModel ;

    public EditJournalModulePresenter(Context context, EditJournalModuleView editJournalModuleView) {
        this.editJournalModuleView = editJournalModuleView ;
        this.editJournalModuleModel = new EditJournalModuleModel(context) ;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 获取日志内容
     * @param journalModuleId
     */
    public void getJournalModuleDetail(String journalModuleId) {
        // Nothing here stops an update or delete from being called before this detail request has
        // returned.
        compositeDisposable.add(editJournalModuleModel.getJournalModuleDetail(journalModuleId, new BaseDataBridge.GetJournalModuleDataBridge() {
            @Override
            public void onSuccess(GetJournalModuleBean getJournalModuleBean) {
                editJournalModuleView.onGetJournalModuleSuccess(getJournalModuleBean);
            }

            @Override
            public void onError(String error) {
                editJournalModuleView.onError(error);
            }
        }));
    }

    /**
     * 刪除日志模塊
     * @param journalModuleId
     */
    public void deleteJournalModule(String journalModuleId) {
        // The id is passed as given. On success a DeleteJournalModuleBean goes to
        // onDeleteJournalModuleSuccess, and no state in this presenter changes.
        compositeDisposable.add(editJournalModuleModel.deleteJournalModule(journalModuleId, new BaseDataBridge.DeleteJournalModuleDataBridge() {
            @Override
            public void onSuccess(DeleteJournalModuleBean deleteJournalModuleBean) {
                editJournalModuleView.onDeleteJournalModuleSuccess(deleteJournalModuleBean);
            }

            @Override
            public void onError(String error) {
                editJournalModuleView.onError(error);
            }
        }));
    }

    /**
     * 修改日志模塊
     * @param param
     */
    public void updateJournalModule(UpdateJournalModuleParamBean param) {
        // Each call starts its own request with its own callback, and nothing here tracks or
        // cancels an earlier update that is still running.
        compositeDisposable.add(editJournalModuleModel.updateJournalModule(param, new BaseDataBridge.UpdateJournalModuleDataBridge() {
            @Override
            public void onSuccess(UpdateJournalModuleBean updateJournalModuleBean) {
                editJournalModuleView.onUpdateJournalModuleSuccess(updateJournalModuleBean);
            }

            @Override
            public void onError(String error) {
                editJournalModuleView.onError(error);
            }
        }));
    }
}
