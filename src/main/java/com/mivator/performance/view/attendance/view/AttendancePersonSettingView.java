/*
 * Declares two callbacks: one receives the person-setting result as a bean, the other a failure
 * message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.AttendancePersonBean;

public interface AttendancePersonSettingView extends BaseView {
    void onAttendancePersonBeanSuccess(AttendancePersonBean personBean);
    void onError(String msg);
}
