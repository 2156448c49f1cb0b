/*
 * Submits an AnnounceNotificationBean through AttendanceApiManager.increaseNotification and
 * reports the outcome to a BaseDataBridge. The bean is passed as is, with no JSON or URL-encoding
 * step here, and the request runs on the IO scheduler with callbacks on the main thread. A network
 * check in onSubscribe may cancel the call; otherwise onNext saves the response and onComplete
 * hands it to onSuccess.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.home.AnnounceNotificationBean;
import com.mivator.performance.model.entity.home.IncreaseNotificationBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AnnounceNotificationModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private IncreaseNotificationBean increaseNotificationBean;
    private NotificationListBean notificationListBean;

    public AnnounceNotificationModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Returns the Disposable so the caller can cancel the request; each call replaces the
     * disposable field with its newest subscription.
     */
    public Disposable increaseNotification(AnnounceNotificationBean announceNotificationBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.increaseNotification(announceNotificationBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IncreaseNotificationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            // Disposing cancels the subscription, so the bridge learns of the
                            // missing network through onError instead of through a request result.
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(IncreaseNotificationBean increaseNotification) {
                        increaseNotificationBean = increaseNotification;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(increaseNotificationBean);
                    }
                });
        return disposable;
    }
}
