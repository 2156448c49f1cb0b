/*
 * Wraps two attendance API calls used when setting up an interview: fetching the scoring table for
 * an id, and creating an interview from a parameter bean. Each method turns its input into JSON
 * with Gson, runs the request on the IO scheduler, receives callbacks on the Android main thread
 * and reports to a BaseDataBridge. Both calls write the shared disposable field. Each keeps its
 * last result in its own field until onComplete hands it to onSuccess.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.performance.CreateInterviewBean;
import com.mivator.performance.model.entity.performance.CreateInterviewParamBean;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 创建面谈和获取打分表
 */
public class CreateInterviewModel implements BaseModel {
    /**
     * Null when the no-argument constructor is used, and then the network check in onSubscribe is
     * skipped.
     */
    private Context context;
    /**
     * Holds the subscription of the most recent call from either method, because each onSubscribe
     * overwrites it.
     */
    private Disposable disposable;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Holds the last table received by onNext and keeps it across calls. If a later stream
     * completes with no item, onSuccess gets this older value, or null on the first call.
     */
    private GetInterviewTableBean getInterviewTableBean;
    private CreateInterviewBean createInterviewBean;

    public CreateInterviewModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Leaves context and apiManager null and takes AttendanceApiManager from its no-argument
     * factory.
     */
    public CreateInterviewModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 获取打分表
     */
    public Disposable getInterviewTable(String id, final BaseDataBridge dataBridge) {
        // The id reaches the server only as JSON built from GetInterviewTableParamBean.
        String string = new Gson().toJson(new GetInterviewTableParamBean(id));
        attendanceApiManager.getInterviewTable(string).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetInterviewTableBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                // When isNetworkAvailable reports false, the subscription is disposed at once and
                // the bridge gets the localized network text. This runs on the thread that called
                // subscribe(), not through the main-thread scheduler.
                if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                    d.dispose();
                    dataBridge.onError(context.getResources().getString(R.string.net));
                }
            }

            @Override
            public void onNext(GetInterviewTableBean getInterviewTableBean) {
                CreateInterviewModel.this.getInterviewTableBean = getInterviewTableBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // The result is reported on completion, not in onNext, and uses the value stored
                // there.
                dataBridge.onSuccess(getInterviewTableBean);
            }
        });
        // onSubscribe runs inside subscribe(), before this line, so the field already holds this
        // call's Disposable for the caller to cancel.
        return disposable;
    }

    /**
     * 创建面谈
     */
    public Disposable createInterview(CreateInterviewParamBean createInterviewParamBean, final BaseDataBridge dataBridge) {
        // The bean is serialized whole, and Gson turns a null bean into the JSON literal null.
        String string = new Gson().toJson(createInterviewParamBean);
        attendanceApiManager.createInterview(string).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CreateInterviewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CreateInterviewBean createInterviewBean) {
                        CreateInterviewModel.this.createInterviewBean = createInterviewBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the Throwable's message is passed on, and that message can be null.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(createInterviewBean);
                    }
                });
        return disposable;
    }
}
