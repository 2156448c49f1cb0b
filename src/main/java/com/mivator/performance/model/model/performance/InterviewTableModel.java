/*
 * Reads and updates an interview's scoring table through the attendance API. getInterviewTable
 * sends an id wrapped in GetInterviewTableParamBean, and updateInterviewTable sends the caller's
 * bean; both are encoded as Gson JSON. Each runs on the IO scheduler, switches to the main thread,
 * keeps its result in its own field and reports it to the BaseDataBridge on completion. Both share
 * one disposable field, so the value returned is the subscription of the call that just ran.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取打分表和提交评分
 */
public class InterviewTableModel implements BaseModel {
    private Context context;
    /**
     * Shared by both methods. A second call replaces the first call's Disposable, so a caller must
     * keep the returned value to cancel an earlier request.
     */
    private Disposable disposable;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Last table from onNext, reported by onComplete and kept between calls.
     */
    private GetInterviewTableBean getInterviewTableBean;
    /**
     * Separate from the table field, so an update result never replaces a loaded table.
     */
    private UpdateInterviewTableBean updateInterviewTableBean;

    public InterviewTableModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Without a context the network check is skipped and apiManager stays null.
     */
    public InterviewTableModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 获取打分表
     */
    public Disposable getInterviewTable(String id, final BaseDataBridge dataBridge) {
        String string = new Gson().toJson(new GetInterviewTableParamBean(id));
        attendanceApiManager.getInterviewTable(string).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetInterviewTableBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                // When no network is reported, dispose right away and send the localized network
                // text to the bridge.
                if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                    d.dispose();
                    dataBridge.onError(context.getResources().getString(R.string.net));
                }
            }

            @Override
            public void onNext(GetInterviewTableBean getInterviewTableBean) {
                InterviewTableModel.this.getInterviewTableBean = getInterviewTableBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Reports the stored table. A stream that completes empty reports the previous
                // table or null.
                dataBridge.onSuccess(getInterviewTableBean);
            }
        });
        return disposable;
    }

    /**
     * 修改打分表
     */
    public Disposable updateInterviewTable(UpdateInterviewTableParamBean updateInterviewTableParamBean, final BaseDataBridge dataBridge) {
        // The bean is serialized as given, so its fields decide the JSON the server receives.
        String string = new Gson().toJson(updateInterviewTableParamBean);
        attendanceApiManager.updateInterviewTable(string).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdateInterviewTableBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                    d.dispose();
                    // Same network guard as the table fetch: the update is cancelled and only the
                    // message is reported.
                    dataBridge.onError(context.getResources().getString(R.string.net));
                }
            }

            @Override
            public void onNext(UpdateInterviewTableBean updateInterviewTableBean) {
                InterviewTableModel.this.updateInterviewTableBean = updateInterviewTableBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // The bridge gets the update response stored by onNext, not the bean that was
                // sent.
                dataBridge.onSuccess(updateInterviewTableBean);
            }
        });
        // Set synchronously by onSubscribe during subscribe(), so it refers to this update
        // request.
        return disposable;
    }
}
