/*
 * Loads the details of one interview by id from the attendance API. The id is wrapped in
 * QueryInterviewDetailParamBean and sent as JSON, and the request runs on the IO scheduler with
 * results coming back on the main thread. onNext stores the detail, onComplete passes it to the
 * BaseDataBridge, and onError passes the error message.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.performance.QueryInterviewDetailParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取面谈详情
 */
public class InterviewDetailModel implements BaseModel {
    private Context context;
    private Disposable disposable;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Kept from the previous query, so a completion with no item reports the earlier detail, or
     * null the first time.
     */
    private QueryInterviewDetailBean queryInterviewDetailBean;

    public InterviewDetailModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * With no context the network check is skipped, and apiManager stays null.
     */
    public InterviewDetailModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }


    /**
     * 查询面谈详情
     */
    public Disposable queryInterviewDetail(String id, final BaseDataBridge dataBridge) {
        String string = new Gson().toJson(new QueryInterviewDetailParamBean(id));
        attendanceApiManager.queryInterviewDetail(string).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryInterviewDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                // When no network is reported, the request is cancelled before it can return, and
                // the localized network text goes to the bridge instead.
                if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                    d.dispose();
                    dataBridge.onError(context.getResources().getString(R.string.net));
                }
            }

            @Override
            public void onNext(QueryInterviewDetailBean queryInterviewDetailBean) {
                InterviewDetailModel.this.queryInterviewDetailBean = queryInterviewDetailBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Runs only after onNext has stored the item, so the bridge receives the parsed
                // detail bean.
                dataBridge.onSuccess(queryInterviewDetailBean);
            }
        });
        // Non-null here, since onSubscribe runs synchronously during subscribe().
        return disposable;
    }

}
