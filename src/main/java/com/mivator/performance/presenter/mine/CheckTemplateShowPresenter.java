/*
 * Drives the template display screen with the same CheckListShowView as CheckListShowPrestenter,
 * but loads through CheckTemplateShowModel. It fetches a template's detail, looks up department
 * data, updates a list or all modules, and applies a template to a user. Each method wraps a model
 * call in an anonymous callback and adds the returned handle to the inherited compositeDisposable.
 * Because the view type is shared, any change to CheckListShowView affects both presenters.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.UpateCheckListBean;
import com.mivator.performance.model.entity.mine.UseTemplateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.model.model.mine.CheckTemplateShowModel;
import com.mivator.performance.view.mine.view.CheckListShowView;

/**
 * Description:考核模板展示
 */

public class CheckTemplateShowPresenter extends BasePresenter {
    private Context context;
    private CheckListShowView checkListShowView;
    /**
     * The field is named checkListShowModel but holds a CheckTemplateShowModel, and every request
     * in this class goes through it.
     */
    private CheckTemplateShowModel checkListShowModel;
    public CheckTemplateShowPresenter(Context context, CheckListShowView checkListShowView) {
        this.context=context;
        this.checkListShowView=checkListShowView;
        checkListShowModel=new CheckTemplateShowModel(context);
    }
    /**
     * Template detail comes back in the same CheckListDetailShowBean as a check list's detail and
     * reaches the same onSuccess.
     */
    public void getCheckTemplateDetail(String id){
        compositeDisposable.add(checkListShowModel.getCheckTemplateDetail(id, new BaseDataBridge.ChecklistDetail() {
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
        // This calls addPersonLeader despite the method name. Its results stay on the onGet pair,
        // apart from the detail load.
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
        // Success arrives at onUpdateSuccess as a CheckModuleSuccessBean, and failure arrives at
        // onUpdateError.
        compositeDisposable.add(checkListShowModel.updateCheckList(upateCheckListBean, new BaseDataBridge.addCheckModuleBridge() {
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
        // onUpdateAllSuccess receives the bean. On the error side, this method shares
        // onUpdateError with updateCheckList and useCheckTemplate.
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
     * Applies template template_id under the given user. Success has its own onUseSuccess, but
     * failure goes to onUpdateError, the same callback both update methods use. The view cannot
     * tell from the error alone which action failed.
     */
    public void useCheckTemplate(String template_id,String user){
        // template_id comes first and user second. Both are Strings, so the compiler will not
        // catch a swap.
        compositeDisposable.add(checkListShowModel.useCheckTemplate(template_id, user, new BaseDataBridge.UseTemplateBeanBridge() {
            @Override
            public void onSuccess(UseTemplateBean useTemplateBean) {
                // This is the only action that reports success through onUseSuccess.
                checkListShowView.onUseSuccess(useTemplateBean);
            }

            @Override
            public void onError(String msg) {
                checkListShowView.onUpdateError(msg);
            }
        }));
    }
    /**
     * Empty: no template detail is loaded when the screen starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
