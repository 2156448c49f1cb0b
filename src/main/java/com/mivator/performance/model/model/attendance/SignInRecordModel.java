/*
 * Sends a sign-in record query and hands the result to a BaseDataBridge. The query arguments are
 * packed into a parameter bean, turned into JSON with Gson, URL-encoded and passed to
 * AttendanceApiManager. The request runs on the IO scheduler and reports on the main thread. The
 * observer keeps the emitted item in a field and reports success only once the stream completes,
 * while errors and a failed network check go to the bridge's onError.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.QuerySignInRecordParamBean;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignInRecordModel implements BaseModel {
    /**
     * Set in onSubscribe, which RxJava runs during subscribe(), so it already holds this call's
     * subscription when signInRecord returns it.
     */
    private Disposable disposable;
    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private SignInRecordBean signInRecordBean;

    public SignInRecordModel(Context context) {
        this.context = context;
        this.attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public SignInRecordModel() {
        this.attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable signInRecord(String createBy, String beginDate, String endDate, String asrMUserId, String ids, final BaseDataBridge dataBridge){
        String arg = new Gson().toJson(new QuerySignInRecordParamBean(createBy, beginDate, endDate, asrMUserId, ids));
        try {
            // URL-encoding escapes the JSON's braces, quotes and colons, so {"a":"b"} becomes
            // %7B%22a%22%3A%22b%22%7D; if the encoding were rejected, arg would stay plain JSON.
            arg = URLEncoder.encode(arg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.signInRecord(arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // The check runs only when a Context was given; the no-argument
                        // constructor leaves context null, so that path sends the request without
                        // checking connectivity.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(SignInRecordBean signInRecord) {
                        signInRecordBean = signInRecord;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(signInRecordBean);
                    }
                });
        return disposable;
    }
}
