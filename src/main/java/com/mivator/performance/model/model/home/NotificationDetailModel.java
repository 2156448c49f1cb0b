/*
 * Runs two notification requests through AttendanceApiManager and reports each result to a
 * BaseDataBridge: one updates a notification, the other fetches the detail of a single
 * notification. Both follow one pattern: the request runs on the io scheduler and its callbacks on
 * the main thread. onSubscribe records the Disposable and cancels when offline, onNext stores the
 * response, and onComplete passes it to onSuccess. The two methods share the disposable field but
 * keep their responses in separate fields, so a response from one request does not overwrite the
 * other's stored result.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.home.FindNotificationBean;
import com.mivator.performance.model.entity.home.HomeNotificationDetailBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.model.entity.home.UpdateNotificationBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationDetailModel implements BaseModel {
    private final AttendanceApiManager attendanceApiManager;
    private Context context;
    private ApiManager manager;
    /**
     * Shared by both methods, so whichever request subscribed last leaves its handle here.
     */
    private Disposable disposable;
    private NotificationListBean notificationListBean;
    private HomeNotificationDetailBean homeNotificationDetailBean;

    public NotificationDetailModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Sends updateNotificationBean as the request and expects a NotificationListBean back. It
     * returns the Disposable stored by onSubscribe, which runs before subscribe() returns.
     */
    public Disposable updateNotification(UpdateNotificationBean updateNotificationBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.updateNotification(updateNotificationBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotificationListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Skipped when context is null. When offline, the stream is disposed
                            // before it can deliver a response, and the bridge gets the
                            // R.string.net text through onError.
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
                        // getMessage() can be null for exceptions built without a message, and it
                        // is passed on unchanged.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Receives null if the stream completed without an item on a first call,
                        // or a list kept from an earlier update call.
                        dataBridge.onSuccess(notificationListBean);
                    }
                });
        return disposable;
    }

    /**
     * Same flow as updateNotification, with findNotificationBean as the request and a
     * HomeNotificationDetailBean as the result, kept in its own field.
     */
    public Disposable findOne(FindNotificationBean findNotificationBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.findOne(findNotificationBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeNotificationDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(HomeNotificationDetailBean homeNotificationDetailBean1) {
                        homeNotificationDetailBean = homeNotificationDetailBean1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null when nothing arrived on the first call. Otherwise it may be the
                        // detail stored by an earlier findOne.
                        dataBridge.onSuccess(homeNotificationDetailBean);
                    }
                });
        return disposable;
    }
}
