/*
 * Fetches a person's scoring detail and submits a score through ApiManager, running each request
 * on the RxJava io scheduler and reporting results to the BaseDataBridge passed in, on the Android
 * main thread. Both methods follow the same path. onSubscribe stores the disposable and, when a
 * context is present and the network check fails, disposes it and reports the R.string.net text as
 * an error. onNext keeps the received bean in a field, onComplete hands that field to onSuccess,
 * and onError passes on the throwable's message. Each method returns the disposable so the caller
 * can cancel its request.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.CheckPerformanceBean;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 绩效详情 评分
 */
public class PersonMakeScoreModel implements BaseModel {

    /**
     * Shared by both methods and overwritten on each subscribe, so it holds the subscription of
     * the most recent call.
     */
    private Disposable disposable;
    private ApiManager manager;
    /**
     * These hold the last bean each request delivered; onComplete reads them, and a value stays
     * here after its request has ended.
     */
    private MakeScoreBean makeScoreBean;
    private CheckModuleSuccessBean checkModuleSuccessBean;
    private Context context;

    public PersonMakeScoreModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Loads the scoring detail for performanceMoudle, passive and checkPersons and reports it
     * through the bridge on the main thread. onSubscribe runs synchronously inside subscribe(), so
     * the returned disposable is already set. With no network, the bridge gets the error before
     * this method returns.
     */
    public Disposable getPersonDeatil(String performanceMoudle, String passive, String checkPersons, final BaseDataBridge addBaseDataBridge) {
        // subscribeOn moves the API call onto the io scheduler, and observeOn moves every callback
        // below onto the main thread, so the bridge is called on the main thread.
        manager.getPersonDeatil(performanceMoudle, passive, checkPersons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MakeScoreBean>() {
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
                    public void onNext(MakeScoreBean bean) {
                        makeScoreBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() returns null for throwables created without a message, and
                        // in that case the bridge receives null.
                        addBaseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        addBaseDataBridge.onSuccess(makeScoreBean);
                    }
                });
        return disposable;
    }

    /**
     * Submits bean as a score and reports the CheckModuleSuccessBean reply, using the same flow as
     * getPersonDeatil; the returned disposable is already assigned because onSubscribe runs on the
     * calling thread during subscribe().
     */
    public Disposable makeScore(CheckPerformanceBean bean, final BaseDataBridge addBaseDataBridge) {
        manager.makeScore(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing cancels the pending request before the network message
                                // is reported.
                                disposable.dispose();
                                addBaseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean bean) {
                        checkModuleSuccessBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        addBaseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when the stream ends without error; onSuccess receives
                        // whatever onNext last stored.
                        addBaseDataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }
}
