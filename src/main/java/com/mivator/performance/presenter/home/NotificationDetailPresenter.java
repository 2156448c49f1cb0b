/*
 * Reads and updates a single notification through NotificationDetailModel for
 * NotificationDetailView. findOne loads the detail and delivers it to onGetSuccess, while
 * updateNotification sends a change and delivers the model's reply to onSuccess. Both keep the
 * returned handle in the inherited compositeDisposable and share onError, so onError alone does
 * not tell the view which call failed.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.FindNotificationBean;
import com.mivator.performance.model.entity.home.HomeNotificationDetailBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.model.entity.home.UpdateNotificationBean;
import com.mivator.performance.model.model.home.NotificationDetailModel;
import com.mivator.performance.view.home.view.NotificationDetailView;

public class NotificationDetailPresenter extends BasePresenter {

    private Context context;
    private NotificationDetailModel notificationDetailModel;
    private NotificationDetailView notificationDetailView;

    public NotificationDetailPresenter(Context context, NotificationDetailView notificationDetailView) {
        this.notificationDetailView = notificationDetailView;
        this.context = context;
        notificationDetailModel = new NotificationDetailModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void updateNotification(UpdateNotificationBean updateNotificationBean) {

        // The update reply is typed as NotificationListBean because the model reports through
        // NotificationListDataBridge. So after an update the view receives a list bean, not a
        // detail bean.
        compositeDisposable.add(notificationDetailModel.updateNotification(updateNotificationBean, new BaseDataBridge.NotificationListDataBridge() {
            @Override
            public void onSuccess(NotificationListBean notificationListBean) {

                notificationDetailView.onSuccess(notificationListBean);
            }

            @Override
            public void onError(String msg) {

                notificationDetailView.onError(msg);

            }
        }));

    }

    public void findOne(FindNotificationBean findNotificationBean) {

        // The caller's FindNotificationBean is passed as is. The loaded detail goes to
        // onGetSuccess, which is separate from the onSuccess that the update uses.
        compositeDisposable.add(notificationDetailModel.findOne(findNotificationBean, new BaseDataBridge.HomeNotificationDetailBeanDataBridge() {
            @Override
            public void onSuccess(HomeNotificationDetailBean homeNotificationDetailBean) {

                notificationDetailView.onGetSuccess(homeNotificationDetailBean);
            }

            @Override
            public void onError(String msg) {

                notificationDetailView.onError(msg);

            }
        }));

    }

}
