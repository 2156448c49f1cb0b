/*
 * Shows and edits one check module. checkModuleDetail loads it by id, and updateCheckModule sends
 * an UpateCheckmoduleBean back through the same model. Each request's callback forwards the
 * outcome to a separate pair of view methods: onSuccess and onError for the load, and
 * onUpdateSuccess and onUpdateError for the update. Both handles are kept in the inherited
 * compositeDisposable.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.UpateCheckmoduleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.mine.CheckModuleShowModel;
import com.mivator.performance.view.mine.view.CheckModuleShowView;

public class CheckModuleShowPrestenter extends BasePresenter {

    private Context context;
    private CheckModuleShowView checkModuleShowView;
    private CheckModuleShowModel checkModuleShowModel;

    public CheckModuleShowPrestenter(Context context, CheckModuleShowView checkModuleShowView) {
        this.context = context;
        this.checkModuleShowView = checkModuleShowView;
        // The model is built once here and shared by the load and the update.
        checkModuleShowModel = new CheckModuleShowModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    public void checkModuleDetail(String id) {
        compositeDisposable.add(checkModuleShowModel.checkModuleDetail(id, new BaseDataBridge.checkModuleDetail() {
            @Override
            public void onSuccess(CheckmoduleDetailBean checkmoduleDetailBean) {
                checkModuleShowView.onSuccess(checkmoduleDetailBean);
            }

            @Override
            public void onError(String msg) {
                checkModuleShowView.onError(msg);
            }
        }));
    }

    /**
     * The update reply uses the addCheckModuleBridge callback type and a CheckModuleSuccessBean;
     * the bean argument is passed on without any checks here.
     */
    public void updateCheckModule(UpateCheckmoduleBean upateCheckmoduleBean) {
        compositeDisposable.add(checkModuleShowModel.updateCheckModule(upateCheckmoduleBean, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                checkModuleShowView.onUpdateSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String msg) {
                // An update failure goes to onUpdateError, so the view does not confuse it with a
                // failed load.
                checkModuleShowView.onUpdateError(msg);
            }
        }));
    }
}
