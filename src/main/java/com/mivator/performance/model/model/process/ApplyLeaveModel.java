/*
 * Wraps three AttendanceApiManager requests: loading the approval process for a QueryProcessBean,
 * submitting an application, and fetching data for a GetDataBean. Every request runs on the IO
 * scheduler and calls back on the Android main thread. Each Observer checks connectivity in
 * onSubscribe, stores the single emitted item in a per-request field, and hands it to the
 * BaseDataBridge in onComplete. All three share one disposable field, so each method returns the
 * handle of its own subscription, but the field afterwards points only to the latest one.
 */
package com.mivator.performance.model.model.process;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.GetDataBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 审批流程model
 */

public class ApplyLeaveModel implements BaseModel {
    private AttendanceApiManager manager;
    /**
     * Last subscription started by any of the three methods; each onSubscribe overwrites it.
     */
    private Disposable disposable;
    private Context context;
    private ApplyDetailBean applyDetailBean;
    private ProcessResultBean processResultBean;
    private GetDataResultBean getDataResultBean;

    public ApplyLeaveModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * 查询审批流程
     */
    public Disposable applyDetail(QueryProcessBean queryProcessBean, BaseDataBridge baseDataBridge) {
        // The QueryProcessBean goes to the API manager as given, and the ApplyDetailBean result is
        // delivered on the main thread.
        manager.applyDetail(queryProcessBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Offline: the subscription is disposed and the bridge gets the
                            // R.string.net text; with a null context the check is skipped and the
                            // call goes ahead.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(ApplyDetailBean value) {
                        // Only stored here; onComplete reports it, so a stream that completes
                        // empty reports this field's earlier value, null on first use.
                        applyDetailBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge gets just e.getMessage(), which can be null.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(applyDetailBean);
                    }
                });
        // Already set, because RxJava calls onSubscribe synchronously inside subscribe before the
        // IO work starts.
        return disposable;
    }

    /**
     * 发起申请
     */
    public Disposable sponsorApply(Object[] applyDetailBean, BaseDataBridge baseDataBridge) {
        // The Object[] is passed to AttendanceApiManager without inspection, so this method puts
        // no rule on its contents or length.
        manager.sponsorApply(applyDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProcessResultBean>() {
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
                    public void onNext(ProcessResultBean value) {
                        processResultBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // processResultBean survives between sponsorApply calls, so an empty
                        // completion repeats the previous result.
                        baseDataBridge.onSuccess(processResultBean);
                    }
                });
        return disposable;
    }

    /**
     * Posts the GetDataBean and reports the GetDataResultBean on completion, following the same
     * offline check and error path as the other two methods.
     */
    public Disposable getData(GetDataBean getDataBean, BaseDataBridge baseDataBridge) {
        manager.getData(getDataBean)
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
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(getDataResultBean);
                    }
                });
        return disposable;
    }

}
