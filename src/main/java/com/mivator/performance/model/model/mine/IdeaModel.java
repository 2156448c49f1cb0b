/*
 * Sends a user and content string through ApiManager.ideaFanKui on the io scheduler and tells a
 * BaseDataBridge the outcome on the main thread. Network availability is checked when the Observer
 * subscribes, and the returned CheckModuleSuccessBean is held in a field until the stream
 * completes.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IdeaModel implements BaseModel {

    private ApiManager manager;

    private Context context;

    /**
     * Assigned in onSubscribe during subscribe, which is why ideaFanKui can return it immediately;
     * a later call replaces it.
     */
    private Disposable disposable;

    /**
     * Kept after completion, so an empty completion on a later call resends this old bean.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;

    public IdeaModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Passes user and content unchanged to manager.ideaFanKui. The bridge gets onSuccess with the
     * last CheckModuleSuccessBean emitted, or onError, on the main thread.
     */
    public Disposable ideaFanKui(final String user, final String content, final BaseDataBridge dataBridge) {
        manager.ideaFanKui(user, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Skipped when context is null; otherwise a missing network disposes the
                        // request and sends the R.string.net text.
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
                        // The message string can be null for exceptions without one.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }

}
