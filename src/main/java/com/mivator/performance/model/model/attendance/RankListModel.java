/*
 * Requests a ranking list for a user over a date range and a rank type. requestRankList serializes
 * the parameters with Gson, URL-encodes the JSON and subscribes to the api call on the io
 * scheduler. Results and errors reach a BaseDataBridge on the main thread. The latest subscription
 * and RankListBean are held in fields shared by every call on the instance.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.RankListBean;
import com.mivator.performance.model.entity.attendance.RankListParamsBean;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RankListModel implements BaseModel {

    private AttendanceApiManager attendanceApiManager;
    private Disposable disposable;
    /**
     * Null when built without a Context, and then no network check happens before the request.
     */
    private Context context;
    private RankListBean rankListBean;

    public RankListModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public RankListModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable requestRankList(String arMUserId, String createBy,  String beginDate, String
            endDate, int rankType, BaseDataBridge baseDataBridge) {
        // rankType is an int, so Gson writes it as a bare number, e.g. "rankType":1, while the ids
        // and dates stay quoted strings.
        RankListParamsBean rankListParamsBean = new RankListParamsBean(arMUserId, createBy, beginDate,
                endDate, rankType);
        Gson gson = new Gson();
        String json = gson.toJson(rankListParamsBean);
        // Kept as the value sent if encoding fails.
        String url = json;
        try {
             // Percent-encodes the JSON, e.g. a quote becomes %22 and a colon %3A, so it can sit
             // in a URL.
             url = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.requestRankList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RankListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Filled while subscribe runs, which is what lets the method return it.
                        disposable = d;
                        // With no network the subscription is disposed and the bridge gets the
                        // R.string.net text; no request error follows.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(RankListBean value) {
                        // Only the last value is kept for onComplete.
                        rankListBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null, and then the bridge receives null.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes whatever the field holds at completion, which is null on a fresh
                        // instance if no value arrived.
                        baseDataBridge.onSuccess(rankListBean);
                    }
                });
        return disposable;
    }
}
