/*
 * Supplies the appeal module picker with a checked person's detail, fetched from ApiManager by the
 * current and previous sheet and performance ids. The call runs on the io scheduler and its
 * callbacks on the main thread. onSubscribe stores the disposable and, when a context exists and
 * the network check fails, disposes it and sends the R.string.net text to the bridge's onError.
 * Otherwise the bean from onNext is kept and passed to onSuccess on completion, or the error
 * message is passed to onError.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 申诉模块选择界面 数据源
 */
public class ShengSuModuleSelectModel implements BaseModel {

    /**
     * Reassigned on each call and returned so the caller can cancel that request.
     */
    private Disposable disposable;
    private ApiManager manager;
    /**
     * Keeps the last bean from onNext for onComplete to read; each new call overwrites it.
     */
    private BeiCheckPersonDetailBean beiCheckPersonDetailBean;
    private Context context;

    public ShengSuModuleSelectModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }


    /**
     * Loads the checked person's detail for checkPerformanceSheet, performanceId,
     * previousCheckPerformanceSheet and previousPerformanceId for the appeal module picker.
     * onSubscribe runs inside subscribe(), so the disposable is assigned before it is returned.
     */
    public Disposable checkPersonDetails(String checkPerformanceSheet, String performanceId, String previousCheckPerformanceSheet, String previousPerformanceId, final BaseDataBridge addBaseDataBridge) {
        manager.checkPersonDetail(checkPerformanceSheet, performanceId, previousCheckPerformanceSheet, previousPerformanceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BeiCheckPersonDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Without a context, the network check and its error message are skipped
                        // and the request is made anyway.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                addBaseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(BeiCheckPersonDetailBean bean) {
                        beiCheckPersonDetailBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        addBaseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // RxJava delivers either onComplete or onError to an observer, not both,
                        // so for a given request the bridge gets either onSuccess or onError.
                        addBaseDataBridge.onSuccess(beiCheckPersonDetailBean);
                    }
                });
        return disposable;
    }
}
