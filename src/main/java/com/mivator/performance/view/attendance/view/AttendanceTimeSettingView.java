/*
 * Declares two callbacks: the settings-update result arrives as a bean, and a failure as a
 * message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceSettingBean;

public interface AttendanceTimeSettingView extends BaseView {
    void onAttendanceTimeSettingSuccess(UpdateAttendanceSettingBean bean);
    void onError(String msg);
}
