/*
 * Fetches the check-module template list through CheckModuleTemplateModel and gives it to
 * CheckModuleTemplateView. The request takes no arguments, and its handle is added to the
 * inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;
import com.mivator.performance.model.model.mine.CheckModuleTemplateModel;
import com.mivator.performance.view.mine.view.CheckModuleTemplateView;

/**
 * Description:获取考核模块模板
 */

public class CheckModuleTemplatePresenter extends BasePresenter {
    private Context context;
    private CheckModuleTemplateView mView;
    private CheckModuleTemplateModel mModel;
    public CheckModuleTemplatePresenter(Context context, CheckModuleTemplateView mView) {
        this.context=context;
        this.mView=mView;
        mModel=new CheckModuleTemplateModel(context);
    }
    /**
     * Each call starts a new request and earlier ones are not cancelled, so calling twice can
     * deliver onGetSuccess twice.
     */
    public void getCheckTemplate(){
        compositeDisposable.add(mModel.getCheckTemplate(new BaseDataBridge.GetCheckModuleTemplateDataBridge() {
            @Override
            public void onSuccess(CheckModuleTemplateBean checkModuleTemplateBean) {
                mView.onGetSuccess(checkModuleTemplateBean);
            }

            @Override
            public void onError(String msg) {
                // Failures go to onError; there is no onGetError to pair with onGetSuccess.
                mView.onError(msg);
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
