/*
 * Backs a performance management screen with two ApiManager calls: renGetDate for a publisher and
 * deleteCheck for a check id. Both follow the same flow. They run on the IO scheduler and observe
 * on the main thread, and they cancel and report the network message when the network check fails.
 * They store the item from onNext and report it through the BaseDataBridge on completion. The
 * disposable field is shared, so each call's return value is its own subscription only at the
 * moment it returns.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.RenShiGetDateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PerformanceModel implements BaseModel {
    private Context context;
    private ApiManager manager;
    private Disposable disposable;
    /**
     * Result of renGetDate, kept across calls and reported by onComplete.
     */
    private RenShiGetDateBean renShiGetDateBean;
    /**
     * Result of deleteCheck, kept separately so a delete does not replace loaded date data.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;

    public PerformanceModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * publisher is passed to ApiManager.renGetDate as given.
     */
    public Disposable renGetDate(String publisher, final BaseDataBridge dataBridge) {
        manager.renGetDate(publisher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RenShiGetDateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // A failed network check disposes the request at once and reports the
                        // localized message on the caller's thread.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(RenShiGetDateBean renShiGetDateBean) {
                        PerformanceModel.this.renShiGetDateBean = renShiGetDateBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The bridge receives the last stored item, or a previous one if this
                        // stream completed empty.
                        dataBridge.onSuccess(renShiGetDateBean);
                    }
                });
        return disposable;
    }

    /**
     * The id is passed to ApiManager unchanged, and the response is read as a
     * CheckModuleSuccessBean.
     */
    public Disposable deleteCheck(String id, final BaseDataBridge dataBridge) {
        manager.deleteCheck(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Same guard as renGetDate: with no network the delete is cancelled and
                        // only the message is reported.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean checkModuleSuccessBean) {
                        PerformanceModel.this.checkModuleSuccessBean = checkModuleSuccessBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the delete response stored by onNext.
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        // Already holds this call's Disposable, because onSubscribe runs synchronously inside
        // subscribe().
        return disposable;
    }

}
