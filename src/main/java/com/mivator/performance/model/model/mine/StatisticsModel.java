/*
 * Queries date-based statistics for a publisher and a numeric type through ApiManager. It runs the
 * request on the io scheduler and returns the result to a BaseDataBridge on the main thread. The
 * model checks connectivity when subscribing, caches the emitted item, and reports it on
 * completion.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StatisticsModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    private StatisticsDateBean statisticsDateBean;

    public StatisticsModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Arguments go to the manager unchanged as publisher then type; the returned Disposable lets
     * the caller cancel the request.
     */
    public Disposable statisticsByPublisherId(String publisher, Integer type, final BaseDataBridge bridge) {
        manager.statisticsByPublisherId(publisher,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatisticsDateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // A null context skips the check, so the request proceeds with no offline
                        // guard.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(StatisticsDateBean statisticsDateBean) {
                        // Overwrites the previous result; nothing is sent to the bridge until
                        // onComplete.
                        StatisticsModel.this.statisticsDateBean = statisticsDateBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If no item was emitted, this passes the prior field value, or null on
                        // the first call.
                        bridge.onSuccess(statisticsDateBean);
                    }
                });
        return disposable;
    }
}
