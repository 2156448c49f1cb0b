/*
 * Loads application records for an ApplyRecordBean and queries attendance settings for a creator
 * id, both through AttendanceApiManager. The settings query first builds a small condition string
 * and URL-encodes it. Each request runs on the IO scheduler and delivers callbacks on the Android
 * main thread. Each checks connectivity in onSubscribe, stores the emitted bean, and forwards it
 * to the BaseDataBridge in onComplete. The methods share one disposable field and return the
 * handle of the subscription they just made.
 */
package com.mivator.performance.model.model.process;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 审批记录model
 */

public class ApplyRecordModel implements BaseModel {
    private AttendanceApiManager manager;

    /**
     * Overwritten by each subscribe, so it holds only the latest request's handle.
     */
    private Disposable disposable;
    private Context context;
    private ApplyRecordResultBean applyRecordResultBean;
    private GetDataResultBean getDataResultBean;

    public ApplyRecordModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    public Disposable applyRecord(ApplyRecordBean applyRecordBean, BaseDataBridge baseDataBridge) {
        manager.applyRecord(applyRecordBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyRecordResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Without network the subscription is disposed and the bridge receives
                            // the R.string.net text; a null context skips this test.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(ApplyRecordResultBean value) {
                        applyRecordResultBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the stored result; an empty completion passes the previous value
                        // or null.
                        baseDataBridge.onSuccess(applyRecordResultBean);
                    }
                });
        return disposable;
    }

    /**
     * 查询补考勤设置
     */
    public Disposable queryAttendanceSetting(String createBy, BaseDataBridge baseDataBridge) {
        // createBy is concatenated without quotes, so createBy "42" gives {'createBy':42}, and a
        // null argument gives {'createBy':null}.
        String formatCond = "{'createBy':" + createBy + "}";

        try {
            // Encoding makes the text URL-safe: {'createBy':42} becomes %7B%27createBy%27%3A42%7D.
            // If the exception were thrown, formatCond would keep the unencoded text and the
            // request would still be sent.
            formatCond = URLEncoder.encode(formatCond, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        manager.queryAttendanceSettings(formatCond)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDataResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(GetDataResultBean value) {
                        getDataResultBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message string reaches the caller, and it may be null.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(getDataResultBean);
                    }
                });
        // Returns the disposable assigned in onSubscribe, which RxJava calls before subscribe
        // returns.
        return disposable;
    }


}
