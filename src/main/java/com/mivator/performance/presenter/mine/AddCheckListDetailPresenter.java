/*
 * Relays three requests to AddCheckListDetailModel and hands each reply to AddCheckListDetailView.
 * Each public method passes its argument and an anonymous callback to the model, then adds the
 * handle the model returns to the inherited compositeDisposable. Department lookups report through
 * onGetSuccess and onGetError. Adding a check list and batch-saving modules both fail through
 * onError, so the view cannot tell those two failures apart by callback.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.AddCheckListDetailBean;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.mine.AddCheckListDetailModel;
import com.mivator.performance.view.mine.view.AddCheckListDetailView;

import java.util.List;

/**
 * Description:添加考核（底下）
 */

public class AddCheckListDetailPresenter extends BasePresenter {
    private Context context;
    private AddCheckListDetailView addCheckListDetailView;
    private AddCheckListDetailModel addCheckListDetailModel;
    public AddCheckListDetailPresenter(Context context, AddCheckListDetailView addCheckListDetailView) {
        this.context=context;
        this.addCheckListDetailView=addCheckListDetailView;
        // The model is built once here from the same context, so every request of this presenter
        // goes through one model instance.
        addCheckListDetailModel=new AddCheckListDetailModel(context);

    }
    public void addCheckList(AddCheckListDetailBean addCheckListDetailBean){
        // The callback type here is the one the module-add flow uses, so a successful check-list
        // add arrives at the view's onSuccess as a CheckModuleSuccessBean.
        compositeDisposable.add(addCheckListDetailModel.addCheckList(addCheckListDetailBean, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                addCheckListDetailView.onSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String msg) {
                addCheckListDetailView.onError(msg);
            }
        }));
    }
    public void getPartment(String personnel) {
        // Although the method is named getPartment, it calls the model's addPersonLeader with the
        // personnel string, and the result comes back as a PartmentBean.
        compositeDisposable.add(addCheckListDetailModel.addPersonLeader(personnel, new BaseDataBridge.PartmentDataBridge() {
            @Override
            public void onSuccess(PartmentBean partmentBean) {
                addCheckListDetailView.onGetSuccess(partmentBean);
            }

            @Override
            public void onError(String msg) {
                addCheckListDetailView.onGetError(msg);

            }
        }));

    }
    public void saveCheckModule(List<AddCheckModuleBean> addCheckModuleBeen) {
        // The whole list goes to the model in one call. Success lands in onSaveModuleSuccess, but
        // failure reuses the onError that addCheckList also reports to.
        compositeDisposable.add(addCheckListDetailModel.saveCheckModule(addCheckModuleBeen, new BaseDataBridge.BatchSaveCheckModuleDataBridge() {
            @Override
            public void onSuccess(BatchSaveCheckModuleBean batchSaveCheckModuleBean) {
                addCheckListDetailView.onSaveModuleSuccess(batchSaveCheckModuleBean);
            }

            @Override
            public void onError(String msg) {
                addCheckListDetailView.onError(msg);

            }
        }));
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
