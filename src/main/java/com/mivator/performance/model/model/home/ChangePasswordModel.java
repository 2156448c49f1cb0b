/*
 * Sends a password change for a user id through ApiManager.changePassword and reports the reply to
 * a BaseDataBridge. The ChangePassowrdBean from onNext is held in a field and passed to onSuccess
 * only when the stream completes; errors and a failed connectivity check both go to onError.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.ChangePassowrdBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    private ChangePassowrdBean changePassowrdBean;

    public ChangePasswordModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * id, password and newPassword are handed to the API as given, with no encoding or checks in
     * this class.
     */
    public Disposable changePassword(String id, String password, String newPassword, final BaseDataBridge dataBridge){
        // subscribeOn moves the request off the calling thread, and observeOn brings every
        // callback back to the Android main thread, where the bridge is then called.
        manager.changePassword(id, password, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePassowrdBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before the network check so that changePassword can return it
                        // even when it is disposed right away.
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(ChangePassowrdBean changePassowrd) {
                        changePassowrdBean = changePassowrd;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(changePassowrdBean);
                    }
                });
        return disposable;
    }
}
