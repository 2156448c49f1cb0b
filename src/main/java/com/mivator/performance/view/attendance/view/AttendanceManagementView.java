/*
 * Declares the callbacks a management screen implements to receive four results, each as one bean:
 * the people query, a user report, the attendance scope and the settings. Any failure comes
 * through onError as a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.FindUserReportBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryFindPeopleBean;

public interface AttendanceManagementView extends BaseView {
    void onQueryFindPeopleSuccess(QueryFindPeopleBean queryFindPeopleBean);
    void onFindUserReportSuccess(FindUserReportBean findUserReportBean);
    void onQueryAttendanceScopeSuccess(QueryAttendanceScopeBean scopeBean);
    void onQueryAttendanceSettingSuccess(AttendanceSettingBean bean);
    void onError(String msg);
}
