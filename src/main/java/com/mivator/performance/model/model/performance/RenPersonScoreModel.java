/*
 * Requests score data for a year, month, week and performance value through ApiManager and
 * forwards the outcome to a BaseDataBridge. The work is subscribed on the io scheduler and
 * observed on the main thread. onNext caches the bean in a field and onComplete passes it to
 * onSuccess. A failed network check in onSubscribe instead disposes the request and reports the
 * R.string.net message.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 绩效模块人员评分
 */
public class RenPersonScoreModel implements BaseModel {

    /**
     * Reassigned on every call, so after overlapping calls it refers only to the latest
     * subscription.
     */
    private Disposable disposable;
    private ApiManager manager;
    /**
     * Filled by onNext and read by onComplete; it is not cleared between calls.
     */
    private RenPersonScoreBean renPersonScoreBean;
    private Context context;

    public RenPersonScoreModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Passes year, month, week and performance unchanged to the API. The returned
     * disposable is set during subscribe(), because onSubscribe runs synchronously on the calling
     * thread.
     */
    public Disposable renGetPersonScore(int year,int month,int week,String performance, final BaseDataBridge addBaseDataBridge) {
        manager.renGetPersonScore(year,month,week,performance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RenPersonScoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context!=null){
                            if (!NetWorkUtils.isNetworkAvailable(context)){
                                // Cancels the request, then reports the missing network through
                                // the bridge.
                                disposable.dispose();
                                addBaseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(RenPersonScoreBean bean) {
                        renPersonScoreBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the API call arrive here on the main thread; only the
                        // message text is forwarded.
                        addBaseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        addBaseDataBridge.onSuccess(renPersonScoreBean);
                    }
                });
        return disposable;
    }

}
