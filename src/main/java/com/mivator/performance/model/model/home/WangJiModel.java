/*
 * Sends two requests through ApiManager and reports each CheckModuleSuccessBean result to a
 * BaseDataBridge: an SMS request, and a follow-up carrying a verification code, login name and
 * password. Both methods subscribe on the io scheduler and observe on the main thread. Both share
 * the disposable and checkModuleSuccessBean fields. onSubscribe records the Disposable and aborts
 * when offline, onNext stores the response in the shared field, and onComplete hands whatever that
 * field then holds to onSuccess.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WangJiModel implements BaseModel {
    private final ApiManager manager;
    private Context context;
    /**
     * Shared by sendSms and wangJi, it holds the handle of whichever request subscribed last.
     */
    private Disposable disposable;
    /**
     * Written by onNext in both methods, so each onComplete reads the most recent response from
     * either request.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;

    public WangJiModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * phone and type are forwarded unchanged. The returned Disposable was stored by onSubscribe
     * before subscribe() returned.
     */
    public Disposable sendSms(String phone, String type,final BaseDataBridge dataBridge) {
        manager.sendSms(phone,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Skipped when context is null. When offline, disposing keeps a result
                            // from arriving, and the bridge gets the R.string.net text.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean checkModuleSuccessBean1) {
                        checkModuleSuccessBean = checkModuleSuccessBean1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message may be null and is passed on unchanged.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null if nothing arrived on a first call, otherwise the last stored
                        // response, which may come from wangJi.
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }

    /**
     * Sends verifyCode, loginName and password in one request. Its threading, offline check and
     * error path match sendSms.
     */
    public Disposable wangJi(String verifyCode, String loginName, String password, final BaseDataBridge dataBridge) {
        manager.wangJi(verifyCode,loginName,password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Same rule as in sendSms: a null context skips the check, and offline
                            // the bridge gets only the network text.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean checkModuleSuccessBean1) {
                        checkModuleSuccessBean = checkModuleSuccessBean1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reads the shared field, so if no item came it may carry a sendSms
                        // response or null.
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }
}
