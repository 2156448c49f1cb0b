/*
 * Requests statistics for a type, year, month and publisher through ApiManager, and hands the
 * outcome to a BaseDataBridge. The work runs on the io scheduler and the callbacks run on the main
 * thread. The emitted bean is kept in a field and delivered on completion, and failures are
 * delivered as message text.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.StatisticsInfoBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StatisticsInfoModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    private StatisticsInfoBean statisticsInfoBean;

    public StatisticsInfoModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * The year and month are boxed Integers passed straight to the manager in the order type,
     * year, month, publisher; this method does not check them or substitute defaults.
     */
    public Disposable getStatisticsInfos(String type, Integer year, Integer month, String publisher, final BaseDataBridge bridge) {
        manager.getStatisticsInfos(type,year,month,publisher).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatisticsInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so it can be returned; because onSubscribe runs inside
                        // subscribe(), the return value is never the stale one from before the
                        // call.
                        disposable = d;
                        if (context != null) {
                            // Offline detection disposes the stream first, so only the
                            // R.string.net message reaches the bridge.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(StatisticsInfoBean statisticsInfoBean) {
                        StatisticsInfoModel.this.statisticsInfoBean = statisticsInfoBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Delivers the bean only after the stream ends, so the bridge sees at most
                        // one success per request.
                        bridge.onSuccess(statisticsInfoBean);
                    }
                });
        return disposable;
    }
}
