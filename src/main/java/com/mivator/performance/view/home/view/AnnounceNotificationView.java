/*
 * Callbacks for a notification request: one receives the result bean on success, the other an
 * error message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.IncreaseNotificationBean;

public interface AnnounceNotificationView extends BaseView{
    void onIncreaseNotificationSuccess(IncreaseNotificationBean increaseNotificationBean);

    void onError(String e);
}
