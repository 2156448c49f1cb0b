/*
 * Makes two kinds of sign-in requests. checkFace sends a face path with the user ids, and signIn
 * submits a full record with date, time, position, address, comments and file paths. checkFace
 * URL-encodes its JSON, while signIn sends its JSON as is. Each call subscribes on the io
 * scheduler, delivers on the main thread, keeps its result in its own field and reports to a
 * BaseDataBridge. Both write the one shared disposable field.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.CheckFaceParamBean;
import com.mivator.performance.model.entity.attendance.SignInBean;
import com.mivator.performance.model.entity.attendance.SignInParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignInModel {
    private AttendanceApiManager attendanceApiManager;
    /**
     * Shared by checkFace and signIn; it holds whichever handle was stored last.
     */
    private Disposable disposable;
    /**
     * Null when built without a Context, so neither call checks the network first.
     */
    private Context context;
    private SignInBean signInBean;
    private CheckFaceBean checkFaceBean;

    public SignInModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public SignInModel(){
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable checkFace(String createBy, String facePath, String userId, BaseDataBridge
            baseDataBridge) {
        // Only the path string is serialized; no image data is read or sent by this method.
        CheckFaceParamBean checkFaceParamBean = new CheckFaceParamBean(createBy, facePath, userId);
        Gson gson = new Gson();
        String json = gson.toJson(checkFaceParamBean);
        // Fallback: the raw JSON is sent if encoding throws.
        String url = json;
        try {
            // Percent-encodes the JSON so it can travel in a URL; spaces in a path become +.
            url = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.checkFace(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckFaceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Filled while subscribe runs, so checkFace returns this call's handle.
                        disposable = d;
                        // With no network the subscription is disposed and the bridge gets the
                        // R.string.net text instead of a request.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckFaceBean value) {
                        // Kept for onComplete; only the last value is handed on.
                        checkFaceBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null on a fresh instance if the stream completed without a value.
                        baseDataBridge.onSuccess(checkFaceBean);
                    }
                });
        return disposable;
    }

    public Disposable signIn(String asrMUserId, String createBy, String asrDate, String asrSignTime, String asrLongitude, String
            asrLatitude, String asrAddress, String comments, String asrFilePath, String
                                     asrImgPath, String facePath, String asrMinFilePath, BaseDataBridge
            baseDataBridge) {
        // Twelve Strings go to the bean by position, so swapping two of them still compiles and is
        // sent unchanged.
        SignInParamBean signInParamBean = new SignInParamBean(asrMUserId, createBy, asrDate, asrSignTime, asrLongitude,
                asrLatitude, asrAddress, comments, asrFilePath, asrImgPath, facePath, asrMinFilePath);
        Gson gson = new Gson();
        // With Gson's default settings null arguments are left out, so the server sees those keys
        // missing rather than set to null.
        String json = gson.toJson(signInParamBean);
        // The JSON is passed without URL encoding, unlike checkFace.
        attendanceApiManager.signIn(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces any handle left by an earlier checkFace on this instance.
                        disposable = d;
                        // Only runs with a Context; without a network the bridge gets R.string.net
                        // and the record is not sent.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(SignInBean value) {
                        // Only the last value reaches the bridge in onComplete.
                        signInBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, and then so is the error the bridge receives.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes the field as it stands at completion, which is null on a fresh
                        // instance if no value arrived.
                        baseDataBridge.onSuccess(signInBean);
                    }
                });
        // Disposing the returned handle stops delivery to the observer above.
        return disposable;
    }
}
