/*
 * Fetches one page of interviews from the attendance API, filtered by creator and a match key. The
 * arguments are packed into InterviewListParamBean and serialized with Gson, the call runs on the
 * IO scheduler, and callbacks land on the main thread. The page is kept in a field on onNext and
 * handed to the BaseDataBridge on onComplete.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.performance.InterviewListBean;
import com.mivator.performance.model.entity.performance.InterviewListParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取面谈列表
 */
public class InterviewListModel implements BaseModel {
    private Context context;
    /**
     * Reassigned by every call, so it holds only the newest subscription.
     */
    private Disposable disposable;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Last page received. onSuccess reuses it if a later stream completes with no item.
     */
    private InterviewListBean interviewListBean;

    public InterviewListModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Context stays null, so requests go out without the network check.
     */
    public InterviewListModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 获取面谈列表
     */
    public Disposable getInterviewList(String createBy, String matchKey, int pageNumber, int pageSize, final BaseDataBridge dataBridge) {
        // The bean receives pageSize before pageNumber, which is the reverse of this method's
        // parameter order, followed by a fixed "0". Keep that order if the signature changes.
        String string = new Gson().toJson(new InterviewListParamBean(createBy, matchKey, pageSize, pageNumber, "0"));
        attendanceApiManager.getInterviewList(string).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InterviewListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                // If the network check fails, the request is disposed and the bridge gets the
                // localized message on the calling thread.
                if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                    d.dispose();
                    dataBridge.onError(context.getResources().getString(R.string.net));
                }
            }

            @Override
            public void onNext(InterviewListBean interviewListBean) {
                InterviewListModel.this.interviewListBean = interviewListBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // onSuccess receives whatever onNext stored, and with several items only the last
                // one.
                dataBridge.onSuccess(interviewListBean);
            }
        });
        // Returned after onSubscribe has stored it, so the caller can dispose an in-flight page
        // request.
        return disposable;
    }
}
