/*
 * Requests a monthly attendance report for a user and date range. findMonthReport packs the ids
 * and dates into a parameter bean, turns it into URL-encoded JSON and subscribes to the api call
 * on the io scheduler. The result or error reaches a BaseDataBridge on the main thread. The
 * instance keeps the latest subscription and report in fields that each call overwrites.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.MonthReportBean;
import com.mivator.performance.model.entity.attendance.MonthReportParamsBean;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MonthReportModel implements BaseModel {
    private AttendanceApiManager attendanceApiManager;
    private Disposable disposable;
    /**
     * Null with the no-argument constructor, which skips the connectivity check in onSubscribe.
     */
    private Context context;
    private MonthReportBean monthReportBean;

    public MonthReportModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public MonthReportModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable findMonthReport(String arMUserId, String createBy, String beginDate, String
            endDate, BaseDataBridge baseDataBridge) {
        // beginDate and endDate are passed through as given; nothing here checks their format or
        // order.
        MonthReportParamsBean monthReportParamsBean = new MonthReportParamsBean(arMUserId, createBy,
                beginDate, endDate);
        Gson gson = new Gson();
        String json = gson.toJson(monthReportParamsBean);
        // Fallback: if encoding throws, the raw JSON is sent.
        String url = json;
        try {
            url = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Logs under this class's name next to the stack trace; the request still goes out
            // with the unencoded JSON.
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.findMonthReport(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MonthReportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Only checked when a Context exists. With no network the subscription is
                        // disposed and the bridge gets R.string.net instead of a request error.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(MonthReportBean value) {
                        // Stored until onComplete; only the last value reaches the bridge.
                        monthReportBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge receives null when the throwable has no message.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(monthReportBean);
                    }
                });
        // Set by onSubscribe during subscribe, so it is this call's handle unless another call on
        // the instance intervened.
        return disposable;
    }
}
