/*
 * Lists, deletes and copies check modules through CheckModuleModel and reports each outcome to
 * CheckModuleView. Each method adds the handle the model returns to the inherited
 * compositeDisposable, so several requests can be in flight at once. None of the methods reloads
 * the list after a delete or a copy; that is left to the caller.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.mine.CheckModuleModel;
import com.mivator.performance.view.mine.view.CheckModuleView;

/**
 * Description:考核模块
 */

public class CheckModulePresenter extends BasePresenter {
    private Context context;
    private CheckModuleView checkModuleView;
    private CheckModuleModel checkModuleModel;

    public CheckModulePresenter(Context context, CheckModuleView checkModuleView) {
        this.context = context;
        this.checkModuleView = checkModuleView;
        checkModuleModel = new CheckModuleModel(context);
    }

    /**
     * Loads modules for the given belongTo into the view's onSuccess. Errors go to onError, apart
     * from the delete and copy callbacks.
     */
    public void getCheckMoule(String belongTo) {
        compositeDisposable.add(checkModuleModel.getCheckMoule(belongTo, new BaseDataBridge.GetCheckModuleDataBridge() {
            @Override
            public void onSuccess(GetCheckModuleBean bean) {
                checkModuleView.onSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                checkModuleView.onError(msg);
            }
        }));
    }

    /**
     * The id is passed on unchanged and the result reaches deleteCheckModuleBeanSuccess. The
     * presenter does not remove anything from a list itself.
     */
    public void deleteCheckModule(String id) {
        compositeDisposable.add(checkModuleModel.deleteCheckModule(id, new BaseDataBridge.deleteCheckModule() {
            @Override
            public void onSuccess(DeleteCheckModuleBean bean) {
                checkModuleView.deleteCheckModuleBeanSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                checkModuleView.deleteCheckModuleBeanError(msg);
            }
        }));
    }

    /**
     * The id goes to the model unchanged. Success comes back at copySuccess as a
     * CheckModuleSuccessBean, and failures come back at copyError.
     */
    public void copyCheckModule(String copyModuleId) {
        // This reuses the callback type that adding a module uses, so copy replies and add replies
        // share one bean type.
        compositeDisposable.add(checkModuleModel.copyCheckModule(copyModuleId, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                checkModuleView.copySuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String msg) {
                checkModuleView.copyError(msg);
            }
        }));
    }

    /**
     * Empty: the module list is loaded only when getCheckMoule is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
