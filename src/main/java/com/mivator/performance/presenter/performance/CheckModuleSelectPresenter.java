/*
 * Fetches the check modules for a belongTo value so a view can offer them for selection.
 * getCheckMoule gives the model a callback that passes the GetCheckModuleBean or the error message
 * straight to the view. The model is built once in the constructor from the supplied context, and
 * the lifecycle overrides do nothing.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.model.mine.CheckModuleSelectModel;
import com.mivator.performance.view.mine.view.CheckModuleSelectView;

public class CheckModuleSelectPresenter extends BasePresenter {

    private Context context;
    private CheckModuleSelectView checkModuleSelectView;
    private CheckModuleSelectModel checkModuleSelectModel;

    public CheckModuleSelectPresenter(Context context, CheckModuleSelectView checkModuleSelectView) {
        this.context = context;
        this.checkModuleSelectView = checkModuleSelectView;
        // Every getCheckMoule call on this presenter reuses this single model instance.
        checkModuleSelectModel = new CheckModuleSelectModel(context);
    }

    /**
     * Nothing is loaded on start; the owner must call getCheckMoule to fetch data.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    /**
     * belongTo goes to the model unchecked. Success and failure each end in a single view call, and
     * the disposable is held in compositeDisposable.
     */
    public void getCheckMoule(String belongTo) {
        compositeDisposable.add(checkModuleSelectModel.getCheckMoule(belongTo, new BaseDataBridge.GetCheckModuleDataBridge() {
            @Override
            public void onSuccess(GetCheckModuleBean getCheckModuleBean) {
                checkModuleSelectView.onSuccess(getCheckModuleBean);
            }

            @Override
            public void onError(String msg) {
                checkModuleSelectView.onError(msg);
            }
        }));
    }
}
