/*
 * Drives the check-list display screen through CheckListShowModel: it loads a check list's detail,
 * looks up department data, and sends single-list and all-module updates. Every method hands the
 * model an anonymous callback and adds the returned handle to the inherited compositeDisposable.
 * Replies fan out to separate view callbacks, except that both update methods report failure
 * through onUpdateError. CheckTemplateShowPresenter drives the same CheckListShowView with the
 * same callbacks.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.UpateCheckListBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.model.model.mine.CheckListShowModel;
import com.mivator.performance.view.mine.view.CheckListShowView;

/**
 * Description:考核列表展示
 */

public class CheckListShowPrestenter extends BasePresenter {
    private Context context;
    private CheckListShowView checkListShowView;
    private CheckListShowModel checkListShowModel;
    public CheckListShowPrestenter(Context context, CheckListShowView checkListShowView) {
        this.context=context;
        this.checkListShowView=checkListShowView;
        checkListShowModel=new CheckListShowModel(context);
    }
    /**
     * The id is passed as it is. The detail arrives at onSuccess as a CheckListDetailShowBean, and
     * errors arrive at onError.
     */
    public void getCheckListDetail(String id){
        compositeDisposable.add(checkListShowModel.getCheckListDetail(id, new BaseDataBridge.ChecklistDetail() {
            @Override
            public void onSuccess(CheckListDetailShowBean checkListDetailShowBean) {
                checkListShowView.onSuccess(checkListDetailShowBean);
            }

            @Override
            public void onError(String msg) {
                checkListShowView.onError(msg);

            }
        }));
    }
    public void getPartment(String personnel) {
        // This uses the model's addPersonLeader despite the getPartment name. Its results stay on
        // the onGet pair so they don't mix with the detail load.
        compositeDisposable.add(checkListShowModel.addPersonLeader(personnel, new BaseDataBridge.PartmentDataBridge() {
            @Override
            public void onSuccess(PartmentBean partmentBean) {
                checkListShowView.onGetSuccess(partmentBean);
            }

            @Override
            public void onError(String msg) {
                checkListShowView.onGetError(msg);

            }
        }));

    }
    public void updateCheckList(UpateCheckListBean upateCheckListBean){
        // This update uses the module-add callback type, so its success arrives at onUpdateSuccess
        // as a CheckModuleSuccessBean.
        compositeDisposable.add(checkListShowModel.updateCheckList(upateCheckListBean,new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                checkListShowView.onUpdateSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String msg) {
                checkListShowView.onUpdateError(msg);
            }
        }));
    }
    public void updateAllModule(EditCheckModuleBean editCheckModuleBean){
        // Success has its own onUpdateAllSuccess, but failure shares onUpdateError with
        // updateCheckList. An error message alone therefore does not tell which update failed.
        compositeDisposable.add(checkListShowModel.updateAllModule(editCheckModuleBean, new BaseDataBridge.UpdateAllCheckModuleDataBridge() {
            @Override
            public void onSuccess(UpdateAllCheckModuleBean bean) {
                checkListShowView.onUpdateAllSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                checkListShowView.onUpdateError(msg);
            }
        }));
    }
    /**
     * Empty: nothing is loaded automatically when the screen starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
