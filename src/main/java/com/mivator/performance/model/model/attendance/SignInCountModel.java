/*
 * Queries sign-in counts for a user over a date range. A Gson-serialized parameter bean is
 * URL-encoded and sent through the api manager. The result is observed on the main thread, kept in
 * a field until completion, then passed to a BaseDataBridge. The network check runs only when a
 * Context was given. Unlike the other attendance models shown, it does not implement BaseModel.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.SignInCountBean;
import com.mivator.performance.model.entity.attendance.SignInRecordParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignInCountModel {
    private AttendanceApiManager attendanceApiManager;
    private Disposable disposable;
    /**
     * Null with the no-argument constructor, which skips the connectivity check.
     */
    private Context context;
    /**
     * Holds the last value from onNext until onComplete hands it on; it keeps that value between
     * calls.
     */
    private SignInCountBean signInCountBean;
    private CheckFaceBean checkFaceBean;

    public SignInCountModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public SignInCountModel(){
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable querySignInCount(String createBy, String beginDate, String endDate, String asrMUserId, BaseDataBridge
            baseDataBridge) {
        // The dates go through as strings with no check of format or order.
        SignInRecordParamBean signInParamBean = new SignInRecordParamBean(createBy, beginDate, endDate, asrMUserId);
        Gson gson = new Gson();
        String json = gson.toJson(signInParamBean);
        // Kept as the value sent if encoding throws.
        String url = json;
        try {
            // Percent-encodes the JSON, e.g. {"a":"b"} becomes %7B%22a%22%3A%22b%22%7D, so it can
            // be placed in a URL.
            url = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.querySignInCount(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set during subscribe, which is why querySignInCount can return it.
                        disposable = d;
                        // With no network the subscription is disposed and the bridge gets the
                        // R.string.net text; no request follows.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(SignInCountBean value) {
                        // Only stored; several values would leave just the last.
                        signInCountBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge receives null when the throwable carries no message.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null on a fresh instance if the stream completed without a value.
                        baseDataBridge.onSuccess(signInCountBean);
                    }
                });
        // Disposing the returned handle stops delivery to the observer above.
        return disposable;
    }
}
