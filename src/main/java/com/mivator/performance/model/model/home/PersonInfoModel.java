/*
 * Updates a user's head image through AttendanceApiManager and reports the UpdateHeadImageBean
 * result to a BaseDataBridge. The request body is built by serializing the three arguments with
 * Gson, then sent on the io scheduler with callbacks on the main thread. onSubscribe records the
 * Disposable and cancels when offline. onNext keeps the response for onComplete to pass to
 * onSuccess.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.mine.UpdateHeadImageBean;
import com.mivator.performance.model.entity.mine.UpdateHeadImageParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersonInfoModel implements BaseModel {
    private final AttendanceApiManager manager;
    private Context context;
    private Disposable disposable;
    private UpdateHeadImageBean updateHeadImageBean;

    public PersonInfoModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Returns the Disposable set by onSubscribe, which runs before subscribe() returns, and each
     * call replaces the stored one.
     */
    public Disposable updateHeadImage(String userId, String token, String attId, final BaseDataBridge dataBridge) {
        // Gson turns the UpdateHeadImageParamBean into a JSON string, which is sent as the body. A
        // new Gson instance is created per call.
        String body = new Gson().toJson(new UpdateHeadImageParamBean(userId, token, attId));
        manager.updateHeadImage(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateHeadImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // When offline with a non-null context, the stream is disposed and the
                            // bridge gets the R.string.net text instead of data.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(UpdateHeadImageBean updateHeadImageBean) {
                        // The qualified this is needed because the parameter shares the field's
                        // name. A plain assignment would only set the parameter.
                        PersonInfoModel.this.updateHeadImageBean = updateHeadImageBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null if no item came on the first call, otherwise possibly the previous
                        // call's response.
                        dataBridge.onSuccess(updateHeadImageBean);
                    }
                });
        return disposable;
    }
}
