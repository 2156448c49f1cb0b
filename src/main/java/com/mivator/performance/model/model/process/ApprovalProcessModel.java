/*
 * Queries approval processes for a QueryProcessBean through AttendanceApiManager, with the request
 * on the IO scheduler and callbacks on the Android main thread. The Observer aborts with the
 * R.string.net message when offline, stores the emitted ApprovalProcessBean, and gives it to the
 * BaseDataBridge only on completion.
 */
package com.mivator.performance.model.model.process;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 审批流程model
 */

public class ApprovalProcessModel implements BaseModel {
    private AttendanceApiManager manager;
    private Disposable disposable;
    private Context context;
    private ApprovalProcessBean approvalProcessBean;

    public ApprovalProcessModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    public Disposable queryApproval(QueryProcessBean queryProcessBean, BaseDataBridge baseDataBridge) {
        manager.queryApproval(queryProcessBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApprovalProcessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set synchronously during subscribe, so the return below hands back this
                        // request's handle.
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                // Offline: dispose and report the string resource; a null context
                                // skips the check.
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(ApprovalProcessBean value) {
                        // Reported in onComplete; if no item arrives, the previous value or null
                        // is passed.
                        approvalProcessBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message, possibly null, reaches the caller.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(approvalProcessBean);
                    }
                });
        return disposable;
    }

}
