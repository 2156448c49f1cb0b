/*
 * Sends an edited performance interview to AttendanceApiManager and reports the
 * UpdateInterviewDetailBean reply to a BaseDataBridge. The parameter bean is serialized to JSON
 * with Gson before the call. The request runs on the io scheduler and the callbacks on the main
 * thread. onSubscribe keeps the disposable and, if a context is set and the network check fails,
 * disposes it and reports the R.string.net text; otherwise onNext stores the reply for onComplete
 * to pass to onSuccess.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改绩效面谈 数据源
 */
public class UpdateInterviewDetailModel implements BaseModel {
    private Disposable disposable;
    private AttendanceApiManager attendanceApiManager;
    private UpdateInterviewDetailBean updateInterviewDetailBean;
    private ApiManager apiManager;
    private Context context;

    public UpdateInterviewDetailModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Leaves context null, so requests made through this instance skip the network check and its
     * error message.
     */
    public UpdateInterviewDetailModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 修改绩效面谈
     */
    public Disposable updateInterviewDetail(UpdateInterviewDetailParamBean bean, final BaseDataBridge addBaseDataBridge) {

        // By default Gson leaves out fields that are null, so unset values of the parameter bean
        // do not appear in the JSON string.
        String params = new Gson().toJson(bean);
        attendanceApiManager.updateInterviewDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateInterviewDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                addBaseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(UpdateInterviewDetailBean bean) {
                        updateInterviewDetailBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports only the message text of the failure, which may be null.
                        addBaseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        addBaseDataBridge.onSuccess(updateInterviewDetailBean);
                    }
                });
        // Already assigned, because onSubscribe ran synchronously inside subscribe() above.
        return disposable;
    }
}
