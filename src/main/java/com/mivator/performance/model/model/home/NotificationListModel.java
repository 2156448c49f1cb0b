/*
 * Fetches a notification list through AttendanceApiManager and delivers it to a BaseDataBridge.
 * The call runs on the io scheduler, with callbacks on the main thread. onSubscribe records the
 * Disposable and aborts when there is no network, onNext keeps the response, and onComplete hands
 * it to onSuccess. Failures go to onError as the exception message.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.home.DeleteNotificationContentBean;
import com.mivator.performance.model.entity.home.IncreaseNotificationBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationListModel implements BaseModel {
    private final AttendanceApiManager attendanceApiManager;
    private Context context;
    private Disposable disposable;
    private NotificationListBean notificationListBean;
    private IncreaseNotificationBean increaseNotificationBean;

    public NotificationListModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * The DeleteNotificationContentBean is sent as the request, exactly as given. The returned
     * Disposable is the one set in onSubscribe, which runs synchronously inside subscribe(), and a
     * later call replaces it.
     */
    public Disposable requestNotificationList(DeleteNotificationContentBean deleteNotificationContentBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.requestNotificationList(deleteNotificationContentBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotificationListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // A null context skips the check. When offline, disposing prevents a
                            // result from arriving, and the bridge gets the R.string.net text
                            // instead.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(NotificationListBean notificationListBean1) {
                        notificationListBean = notificationListBean1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message may be null and is forwarded as is.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes null if the stream completed without an item on the first call,
                        // or the previous call's list otherwise.
                        dataBridge.onSuccess(notificationListBean);
                    }
                });
        return disposable;
    }
}
