/*
 * Loads the notification list through NotificationListModel for NotificationListView. The caller's
 * request bean is forwarded with a callback, and the returned handle is kept in the inherited
 * compositeDisposable. The result goes to onNotificationListSuccess, or the error text to onError.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.DeleteNotificationContentBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.model.model.home.NotificationListModel;
import com.mivator.performance.view.home.view.NotificationListView;

public class NotificationListPresenter extends BasePresenter {

    private Context context;
    private NotificationListModel notificationListModel;
    private NotificationListView notificationListView;

    public NotificationListPresenter(Context context, NotificationListView notificationListView) {
        this.notificationListView = notificationListView;
        this.context = context;
        notificationListModel = new NotificationListModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void requestNotificationList(DeleteNotificationContentBean deleteNotificationContentBean) {

        // The request is described by a DeleteNotificationContentBean, which is forwarded
        // unchanged; the model decides how to use it, and the reply comes back as a
        // NotificationListBean.
        compositeDisposable.add(notificationListModel.requestNotificationList(deleteNotificationContentBean, new BaseDataBridge.NotificationListDataBridge() {
            @Override
            public void onSuccess(NotificationListBean notificationListBean) {

                notificationListView.onNotificationListSuccess(notificationListBean);

            }

            @Override
            public void onError(String msg) {

                notificationListView.onError(msg);

            }
        }));

    }

}
