/*
 * Submits an appeal through ApiManager and reports the CheckModuleSuccessBean reply to a
 * BaseDataBridge on the main thread. The request is subscribed on the io scheduler. onSubscribe
 * saves the disposable and, when the network check fails, disposes it and reports the R.string.net
 * message. Otherwise onNext stores the reply and onComplete hands it to onSuccess.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.AppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 提交申诉
 */
public class ShengSutModel implements BaseModel {

    private ApiManager manager;
    /**
     * Written by onNext and read by onComplete; it keeps the previous reply until the next one
     * arrives.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;
    private Disposable disposable;
    private Context context;

    public ShengSutModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Returns the disposable set in onSubscribe, which RxJava calls synchronously during
     * subscribe(), so the field is already assigned on return.
     */
    public Disposable shengSu(AppealBean bean, final BaseDataBridge addBaseDataBridge) {

        manager.shengSu(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                addBaseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean bean) {
                        checkModuleSuccessBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the bridge, and it may be null.
                        addBaseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        addBaseDataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }
}
