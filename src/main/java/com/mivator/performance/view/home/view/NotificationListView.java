/*
 * Callbacks for loading a notification list, taking either the list bean or an error message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.NotificationListBean;

public interface NotificationListView extends BaseView {

    void onNotificationListSuccess(NotificationListBean notificationList);

    void onError(String e);
}
