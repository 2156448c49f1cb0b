/*
 * Fetches the detail of an application record and submits an approval decision, both through
 * AttendanceApiManager. The network call runs on the IO scheduler and callbacks arrive on the
 * Android main thread. Each method keeps the single emitted bean in a field and passes it to the
 * BaseDataBridge only from onComplete. First, onSubscribe runs a connectivity check that can abort
 * with the R.string.net message. The two methods share one disposable field.
 */
package com.mivator.performance.model.model.process;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApplyDetailModel implements BaseModel {
    private AttendanceApiManager manager;
    /**
     * Overwritten by whichever method subscribed last; it is set in onSubscribe, which RxJava runs
     * inside subscribe, so each method returns the handle of its own call.
     */
    private Disposable disposable;
    private Context context;
    private ApplyRecordDetailResultBean applyRecordDetailResultBean;
    private ProcessResultBean processResultBean;

    public ApplyDetailModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * 申请记录详情
     */
    public Disposable applyRecordDetail(QueryProcessDetailBean queryProcessDetailBean, BaseDataBridge baseDataBridge) {
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers every
        // callback, including the bridge calls, on the main thread.
        manager.applyRecordDetail(queryProcessDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyRecordDetailResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // No connection: dispose before any result is delivered and report the
                            // string resource to the bridge; a null context skips the check.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(ApplyRecordDetailResultBean value) {
                        // Kept until completion; if the stream ends without an item, onSuccess
                        // gets this field's previous value, or null before any result.
                        applyRecordDetailResultBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text reaches the caller; the exception type and stack
                        // are dropped, and the message may be null.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(applyRecordDetailResultBean);
                    }
                });
        return disposable;
    }

    /**
     * 审批
     */
    public Disposable examineApprove(ExamineApproveBean examineApproveBean, BaseDataBridge baseDataBridge) {
        // Posts the ExamineApproveBean and reports the resulting ProcessResultBean on completion,
        // with the same network check and error path as applyRecordDetail.
        manager.examineApprove(examineApproveBean)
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
                        // processResultBean persists between calls, so a completion without an
                        // item reports the result of an earlier approval.
                        baseDataBridge.onSuccess(processResultBean);
                    }
                });
        return disposable;
    }
}
