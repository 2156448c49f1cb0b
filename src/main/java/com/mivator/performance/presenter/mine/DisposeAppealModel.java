/*
 * Runs appeal requests through ApiManager on the RxJava io scheduler and delivers results on the
 * Android main thread through a BaseDataBridge. Each method subscribes an Observer that stores the
 * Disposable and the latest emitted bean in instance fields. On completion it reports the stored
 * bean, on failure it reports only the error message, and the method then returns the stored
 * Disposable. These fields are shared by both methods and by repeated calls on one instance.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

class DisposeAppealModel implements BaseModel {
    private ApiManager manager;
    /**
     * Set in onSubscribe, which runs inside subscribe() before subscribe returns.
     * subscribe(Observer) itself returns nothing, so the method's return statement hands back this
     * field, holding the Disposable of the subscription just made.
     */
    private Disposable disposable;
    /**
     * Holds what onNext last emitted, and onComplete reports this field. If a stream completes
     * without calling onNext, the bridge gets whatever the field held before, or null on the first
     * call.
     */
    private DisposeAppealBean disposeAppealBean;
    private CheckModuleSuccessBean checkModuleSuccessBean;

    public DisposeAppealModel(Context context) {
        manager = ApiManager.getApiManager(context);
    }


    public Disposable getAppeal(String appealId, final BaseDataBridge dataBridge) {
        manager.getAppeal(appealId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DisposeAppealBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(DisposeAppealBean disposeAppealBean) {
                        DisposeAppealModel.this.disposeAppealBean = disposeAppealBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the Throwable's message text reaches the bridge, and getMessage may
                        // return null.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(disposeAppealBean);
                    }
                });
        return disposable;
    }


    public Disposable deleteAppeal(String appealId, final BaseDataBridge dataBridge) {
        manager.deleteAppeal(appealId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean checkModuleSuccessBean) {
                        DisposeAppealModel.this.checkModuleSuccessBean = checkModuleSuccessBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Follows the same pattern as getAppeal, with checkModuleSuccessBean as
                        // the stored value handed over on completion.
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }

}
