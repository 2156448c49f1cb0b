/*
 * Callbacks for notifications: onSuccess takes a notification list, onGetSuccess takes one
 * notification's detail bean, and both share one error method.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.HomeNotificationDetailBean;
import com.mivator.performance.model.entity.home.NotificationListBean;

public interface NotificationDetailView extends BaseView {

    void onSuccess(NotificationListBean notificationList);

    void onGetSuccess(HomeNotificationDetailBean homeNotificationDetailBean);

    void onError(String e);
}
