/*
 * Wires the appeal list screen to DisposeAppealModel, which runs the requests and delivers results
 * on the main thread. getAppeal reports through the view's onSuccess and onError. deleteAppeal
 * reports through onDeleteSuccess and onDeleteError, so the view can tell the two outcomes apart.
 * Each returned Disposable goes into the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.view.mine.view.DisposeAppealView;

public class DisposeAppealPrestenter extends BasePresenter {

    private DisposeAppealModel disposeAppealModel;
    private Context context;
    private DisposeAppealView disposeAppealView;

    public DisposeAppealPrestenter(Context context, DisposeAppealView disposeAppealView) {
        this.context = context;
        this.disposeAppealView = disposeAppealView;
        // One model instance serves both requests, so the Disposable and bean fields it stores are
        // shared by them.
        disposeAppealModel = new DisposeAppealModel(context);

    }


    public void getAppeal(String appealId) {
        compositeDisposable.add(disposeAppealModel.getAppeal(appealId, new BaseDataBridge.getAppealList() {
            @Override
            public void onSuccess(DisposeAppealBean bean) {
                disposeAppealView.onSuccess(bean);
            }

            @Override
            public void onError(String e) {
                disposeAppealView.onError(e);
            }
        }));
    }

    /**
     * The string is passed to the model's deleteAppeal as its appealId.
     */
    public void deleteAppeal(String appeal) {
        compositeDisposable.add(disposeAppealModel.deleteAppeal(appeal, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean bean) {
                disposeAppealView.onDeleteSuccess(bean);
            }

            @Override
            public void onError(String e) {
                disposeAppealView.onDeleteError(e);
            }
        }));
    }


    /**
     * Empty, so this presenter does nothing on start or pause.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

}
