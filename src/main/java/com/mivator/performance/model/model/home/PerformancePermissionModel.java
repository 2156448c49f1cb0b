/*
 * Queries a module list for a user through ApiManager and hands the QueryModuleListByIdBean result
 * to a BaseDataBridge. The request is subscribed on the io scheduler and observed on the main
 * thread. onSubscribe keeps the Disposable, and when a context is set and the network is down, it
 * disposes the stream and reports the R.string.net text. Otherwise onNext stores the response and
 * onComplete delivers it through onSuccess.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.home.QueryModuleListByIdBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PerformancePermissionModel implements BaseModel {
    private final ApiManager manager;
    private Context context;
    /**
     * Overwritten by each call, so it refers only to the latest query.
     */
    private Disposable disposable;
    private QueryModuleListByIdBean queryModuleListByIdBean;

    public PerformancePermissionModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * userId and type are passed through unchanged. The returned Disposable was stored by
     * onSubscribe during subscribe(). A later call replaces it.
     */
    public Disposable queryModuleListById(String userId, int type, final BaseDataBridge dataBridge) {
        manager.queryModuleListById(userId,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryModuleListByIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing here keeps onNext and onComplete from running, so the
                                // bridge sees the network message instead of data.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(QueryModuleListByIdBean version) {
                        queryModuleListByIdBean = version;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message goes out unchanged and may be null.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream ended without an item, this is null on the first call, or
                        // the response from an earlier call.
                        dataBridge.onSuccess(queryModuleListByIdBean);
                    }
                });
        return disposable;
    }
}
