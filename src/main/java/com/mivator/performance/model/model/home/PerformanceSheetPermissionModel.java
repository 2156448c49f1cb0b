/*
 * Requests a permission sheet list for a user through ApiManager and passes the
 * QueryPermissionSheetByIdBean response to a BaseDataBridge. Work is subscribed on the io
 * scheduler and delivered on the Android main thread. onSubscribe records the Disposable first,
 * then cancels and reports a network error when a context exists and no network is available.
 * onNext keeps the response, onComplete sends it to onSuccess, and failures reach onError as the
 * exception message.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PerformanceSheetPermissionModel implements BaseModel {
    private final ApiManager manager;
    private Context context;
    /**
     * Overwritten on every call, so it refers only to the most recent request.
     */
    private Disposable disposable;
    private QueryPermissionSheetByIdBean queryPermissionSheetByIdBean;

    public PerformanceSheetPermissionModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * type is forwarded as is. The return value is the Disposable set in onSubscribe, which
     * runs inside subscribe(), so it is not null on return.
     */
    public Disposable querySheetListById(String userId, int type, final BaseDataBridge dataBridge) {
        manager.querySheetListById(userId,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryPermissionSheetByIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Skipped entirely when context is null, which lets the request run
                            // regardless of connectivity.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(QueryPermissionSheetByIdBean version) {
                        queryPermissionSheetByIdBean = version;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is forwarded unchanged and may be null.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null when nothing arrived on a first call. After earlier calls, the last
                        // stored sheet is passed if no new item came.
                        dataBridge.onSuccess(queryPermissionSheetByIdBean);
                    }
                });
        return disposable;
    }
}
