/*
 * Reads the detail of an approval process and saves changes to it through AttendanceApiManager.
 * Both requests run on the IO scheduler and call back on the Android main thread. Each Observer
 * checks connectivity when subscribed, keeps the emitted bean, and passes it to the BaseDataBridge
 * from onComplete; failures are reported as message strings. The two methods write the same
 * disposable field and return it right after subscribing.
 */
package com.mivator.performance.model.model.process;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApprovalProcessDetailModel implements BaseModel {
    private AttendanceApiManager manager;
    /**
     * Shared by both methods; it is set in onSubscribe, which runs synchronously inside subscribe,
     * so each method returns the handle of its own request.
     */
    private Disposable disposable;
    private Context context;
    private ApprovalProcessDetailBean approvalProcessDetailBean;
    private NewApprovalProcessDetailBean newApprovalProcessDetailBean;
    private ProcessResultBean processResultBean;

    public ApprovalProcessDetailModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * The result is read as NewApprovalProcessDetailBean and handed to the bridge in that type.
     */
    public Disposable queryApprovalDetails(QueryProcessDetailBean queryProcessDetailBean, BaseDataBridge baseDataBridge) {
        manager.queryApprovalDetails(queryProcessDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewApprovalProcessDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // When offline, dispose and send the R.string.net text to the bridge;
                            // with a null context the request runs without this check.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(NewApprovalProcessDetailBean value) {
                        // Held until onComplete; a completion with no item reports the previous
                        // detail, or null on the first call.
                        newApprovalProcessDetailBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge receives e.getMessage(), which is null for exceptions built
                        // without a message.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(newApprovalProcessDetailBean);
                    }
                });
        return disposable;
    }

    /**
     * Sends the ApprovalProcessSaveBean and reports the returned ProcessResultBean on completion,
     * with the same offline and error handling as queryApprovalDetails.
     */
    public Disposable updateProcess(ApprovalProcessSaveBean approvalProcessSaveBean, BaseDataBridge baseDataBridge) {
        manager.updateProcess(approvalProcessSaveBean)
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
                        // processResultBean persists across updateProcess calls, so an empty
                        // completion repeats the last result.
                        baseDataBridge.onSuccess(processResultBean);
                    }
                });
        return disposable;
    }

}
