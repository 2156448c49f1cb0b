/*
 * Declares the callbacks a calendar screen implements to receive attendance data. The date's
 * tasks, a record lookup, calendar data and the attendance settings each arrive as one bean, and
 * every failure comes through onError as a message string.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.AttendanceCalendarBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;

public interface AttendanceCalendarView extends BaseView {
    void onQueryTaskByDateSuccess(QueryTaskByDateBean queryTaskByDateBean);
    void onAttendanceRecordSuccess(AttendanceFindRecordBean bean);
    void onAttendanceCalendarSuccess(AttendanceCalendarBean attendanceCalendarBean);
    void onQueryAttendanceSettingSuccess(AttendanceSettingBean bean);
    void onError(String msg);
}
