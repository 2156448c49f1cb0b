/*
 * Sends one new check module to AddCheckModuleModel and passes the outcome to AddCheckModuleView.
 * The request's handle is added to the inherited compositeDisposable, and the bean goes to the
 * model unchanged.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.mine.AddCheckModuleModel;
import com.mivator.performance.view.mine.view.AddCheckModuleView;

/**
 * Description:添加考核模块
 */

public class AddCheckModulePresenter  extends BasePresenter {
    private Context context;
    private AddCheckModuleView addCheckModuleView;
    private AddCheckModuleModel addCheckModuleModel;
    public AddCheckModulePresenter(Context context, AddCheckModuleView addCheckModuleView) {
        this.context=context;
        this.addCheckModuleView=addCheckModuleView;
        // Only the model is built from context; the view is kept as given and is called from the
        // callbacks below.
        addCheckModuleModel=new AddCheckModuleModel(context);
    }

    public void addCheckModule(AddCheckModuleBean addCheckModuleBean){
        // A success arrives at onSuccess as a CheckModuleSuccessBean. Any error message is passed
        // to onError exactly as the model reports it.
        compositeDisposable.add(addCheckModuleModel.addCheckModule(addCheckModuleBean, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                addCheckModuleView.onSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String msg) {
                addCheckModuleView.onError(msg);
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
