/*
 * Sends a login request with six string arguments through the shared ApiManager and reports the
 * outcome to a BaseDataBridge. The request runs on the RxJava io scheduler, and its callbacks run
 * on the Android main thread. onSubscribe checks connectivity first. onNext keeps the response in
 * a field, onComplete hands that field to onSuccess, and onError forwards the exception message.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements BaseModel {
    private final ApiManager manager;
    private Context context;
    /**
     * Holds the handle of the latest login call, and each call overwrites it.
     */
    private Disposable disposable;
    private LoginBean loginBean;

    public LoginModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    public Disposable login(String loginName, String password , String deviceType, String deviceToken, String version, String device, final BaseDataBridge dataBridge) {
        manager.login(loginName,password,deviceType,deviceToken,version,device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs inside subscribe(), before login returns, so this
                        // assignment is the value login returns.
                        disposable = d;
                        if (context != null) {
                            // With a null context the check is skipped and the request proceeds.
                            // When offline, disposing stops onNext and onComplete from arriving,
                            // so the bridge gets the R.string.net text rather than a result.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        loginBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is passed on unchanged and can be null for exceptions built
                        // without one.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If no bean arrived, this passes null on a first call, or the bean kept
                        // from an earlier call on this instance.
                        dataBridge.onSuccess(loginBean);
                    }
                });
        return disposable;
    }
}
