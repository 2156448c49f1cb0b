/*
 * Loads an appeal's detail and sends replies to it through ApiManager, each method running its
 * call on the io scheduler and reporting to a BaseDataBridge on the main thread. getAppealDetail
 * yields a DisposeAppealDetailBean, while refused and doAppeal both yield a CheckModuleSuccessBean
 * and store it in the same field. Every Observer records its Disposable in the shared disposable
 * field during subscription and aborts with the R.string.net text when the context reports no
 * network.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.mine.DoAppealDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DisposeAppealDetailModel implements BaseModel {

    private ApiManager manager;

    private Context context;

    /**
     * Overwritten by every request; keep each method's return value to cancel that specific call.
     */
    private Disposable disposable;

    private DisposeAppealDetailBean disposeAppealDetailBean;

    /**
     * Shared by refused and doAppeal, so with both in flight a completion may hand over the bean
     * last written by the other call.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;

    public DisposeAppealDetailModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Fetches the detail for appeal_id; onSuccess receives the last DisposeAppealDetailBean
     * emitted.
     */
    public Disposable getAppealDetail(final String appeal_id, final BaseDataBridge dataBridge) {
        manager.getAppealDetail(appeal_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DisposeAppealDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Disposing here cancels the request before it is scheduled, so the bridge
                        // gets the network message instead of a result.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(DisposeAppealDetailBean reasonBean) {
                        disposeAppealDetailBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without an item, the bean from an earlier
                        // getAppealDetail call, or null, is sent.
                        dataBridge.onSuccess(disposeAppealDetailBean);
                    }
                });
        return disposable;
    }

    /**
     * Passes appeal_id, reply and checkPerformance unchanged to manager.refused; no checks are
     * made on them here.
     */
    public Disposable refused(final String appeal_id,
                              final String reply,
                              final String checkPerformance, final BaseDataBridge dataBridge) {
        manager.refused(appeal_id, reply, checkPerformance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the caller's thread during subscribe, so this field
                        // is set before refused returns it.
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean reasonBean) {
                        checkModuleSuccessBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }

    /**
     * Sends the whole DoAppealDetailBean to manager.doAppeal and reports the resulting
     * CheckModuleSuccessBean.
     */
    public Disposable doAppeal(DoAppealDetailBean bean, final BaseDataBridge dataBridge) {
        manager.doAppeal(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean reasonBean) {
                        checkModuleSuccessBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge receives e.getMessage(), which can be null.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Delivered only after completion, so only the last item emitted reaches
                        // the bridge.
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }

}
