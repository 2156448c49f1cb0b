/*
 * Asks ApiManager for an auth code for a phone number and captcha type and reports the response
 * through a BaseDataBridge. The call runs on the IO scheduler with callbacks on the main thread.
 * onSubscribe can stop it early when the network is down, onNext keeps the AuthCodeBean and
 * onComplete passes it to onSuccess.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AuthCodeModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    private AuthCodeBean authCodeBean;

    public AuthCodeModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * phone and captchaType go to the API unchanged; the returned Disposable is the one stored by
     * onSubscribe during subscribe().
     */
    public Disposable getAuthCode(String phone, String captchaType, final BaseDataBridge dataBridge) {
        manager.getAuthCode(phone, captchaType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AuthCodeBean authCode) {
                        authCodeBean = authCode;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() is null for exceptions built without a message, so the
                        // bridge can receive a null error text.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(authCodeBean);
                    }
                });
        return disposable;
    }
}
