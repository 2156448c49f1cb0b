/*
 * Forwards four queries to AttendanceCalendarModel: the calendar for a date range, one day's
 * record, the attendance settings and the tasks by date. Each method passes its arguments through
 * unchanged and adds the returned Disposable to the inherited compositeDisposable. Each maps the
 * bridge's onSuccess to a view method of its own, while every onError goes to the single
 * attendanceCalendarView.onError. The requests are independent, so their results may reach the
 * view in any order.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendanceCalendarBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.model.attendance.AttendanceCalendarModel;
import com.mivator.performance.view.attendance.view.AttendanceCalendarView;

import java.util.Date;

public class AttendanceCalendarPresenter extends BasePresenter {
    private AttendanceCalendarView attendanceCalendarView;

    //create model
    private AttendanceCalendarModel attendanceCalendarModel;

    public AttendanceCalendarPresenter(Context context, AttendanceCalendarView attendanceCalendarView) {
        this.attendanceCalendarView = attendanceCalendarView;
        attendanceCalendarModel = new AttendanceCalendarModel(context);
    }
    /**
     * Arguments reach the model in the order received. Note that this method takes arMUserId first
     * and createBy second, while getAttendanceRecord takes createBy first.
     */
    public void queryAttendanceCalendar(String arMUserId,
                                        String createBy,
                                        String beginDate,
                                        String endDate) {
        // The model returns its Disposable synchronously, and adding it here lets the presenter
        // cancel this request together with the others.
        compositeDisposable.add(attendanceCalendarModel.queryAttendanceCalendar(arMUserId,
                createBy,
                beginDate,
                endDate,
                new BaseDataBridge.AttendanceCalendarDataBridge() {
                    @Override
                    public void onSuccess(AttendanceCalendarBean attendanceCalendarBean) {
                        attendanceCalendarView.onAttendanceCalendarSuccess(attendanceCalendarBean);
                    }

                    @Override
                    public void onError(String error) {
                        attendanceCalendarView.onError(error);
                    }
                }));
    }
    /**
     * Fetches the record for a single checkDate and reports it through onAttendanceRecordSuccess.
     */
    public void getAttendanceRecord(String createBy, String arMUserId, Date checkDate){
        compositeDisposable.add(attendanceCalendarModel.getAttendanceRecord(createBy, arMUserId, checkDate, new BaseDataBridge.AttendanceFindRecordDataBridge() {
            @Override
            public void onSuccess(AttendanceFindRecordBean attendanceFindRecordBean) {
                attendanceCalendarView.onAttendanceRecordSuccess(attendanceFindRecordBean);
            }

            @Override
            public void onError(String error) {
                attendanceCalendarView.onError(error);
            }
        }));
    }
    /**
     * Success goes to onQueryAttendanceSettingSuccess. Because all errors share onError, the view
     * cannot tell which request failed.
     */
    public void queryAttendanceSetting(String createBy){
        compositeDisposable.add(attendanceCalendarModel.queryAttendanceSetting(createBy,
                new BaseDataBridge.AttendanceSettingDataBridge() {
                    @Override
                    public void onSuccess(AttendanceSettingBean attendanceSettingBean) {
                        attendanceCalendarView.onQueryAttendanceSettingSuccess(attendanceSettingBean);
                    }

                    @Override
                    public void onError(String error) {
                        attendanceCalendarView.onError(error);
                    }
                }));
    }
    /**
     * Parameters are userId, targetDate and createBy, passed on to the model in that order.
     */
    public void queryTaskByDate(String userId, Date targetDate, String createBy){
        compositeDisposable.add(attendanceCalendarModel.queryTaskByDate(userId, targetDate, createBy, new BaseDataBridge.QueryTaskByDateDataBridge() {
            @Override
            public void onSuccess(QueryTaskByDateBean queryTaskByDateBean) {
                attendanceCalendarView.onQueryTaskByDateSuccess(queryTaskByDateBean);
            }

            @Override
            public void onError(String error) {
                attendanceCalendarView.onError(error);
            }
        }));
    }
    /**
     * Both lifecycle hooks are empty, so starting or pausing does not touch running requests.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
