/*
 * Connects the attendance management screen to AttendanceManagementModel. Each public method
 * passes its arguments to one model method together with an anonymous data-bridge callback, and
 * adds the returned handle to the inherited compositeDisposable. A success result goes to a view
 * callback specific to that query. Every failure goes to the shared view onError with the message
 * string only. The presenter keeps no results of its own; it only routes between model and view.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.FindUserReportBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryFindPeopleBean;
import com.mivator.performance.model.model.attendance.AttendanceManagementModel;
import com.mivator.performance.view.attendance.view.AttendanceManagementView;

public class AttendanceManagementPresenter extends BasePresenter {

    /**
     * The view receives every callback from the four queries; it is set once in the constructor
     * and used directly, with no null check.
     */
    private AttendanceManagementView attendanceManagementView;
    /**
     * Built from the constructor's Context and never reassigned, so every request from one
     * presenter goes through the same model instance.
     */
    private final AttendanceManagementModel attendanceManagementModel;

    public AttendanceManagementPresenter(Context mContext,AttendanceManagementView attendanceManagementView){
        this.attendanceManagementView = attendanceManagementView;
        attendanceManagementModel = new AttendanceManagementModel(mContext);
    }

    /**
     * 查询考勤范围
     */
    public void queryAttendanceScope(String companyId){
        // The model's return value is kept in the inherited compositeDisposable, so this request
        // is held together with every other request this presenter starts.
        compositeDisposable.add(
                attendanceManagementModel.queryAttendanceScope(companyId, new BaseDataBridge.QueryAttendanceScopeDataBridge() {
                    @Override
                    public void onSuccess(QueryAttendanceScopeBean bean) {
                        // The bean is handed to the view unchanged; nothing here inspects its
                        // contents before the view sees it.
                        attendanceManagementView.onQueryAttendanceScopeSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // All four queries report failures through this same view onError, so the
                        // callback alone does not tell the view which request failed.
                        attendanceManagementView.onError(msg);
                    }
                })
        );
    }

    /**
     * 查询考勤设置
     */
    public void queryAttendanceSetting(String companyId){
        // Uses the same companyId-only pattern as queryAttendanceScope. The two requests are
        // independent and can both be pending, and each reports success to its own view method.
        compositeDisposable.add(
                attendanceManagementModel.queryAttendanceSetting(companyId, new BaseDataBridge.AttendanceSettingDataBridge() {
                    @Override
                    public void onSuccess(AttendanceSettingBean bean) {
                        attendanceManagementView.onQueryAttendanceSettingSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        attendanceManagementView.onError(msg);
                    }
                })
        );
    }

    /**
     * 查找用户
     */
    public void queryFindPeople(String companyId){
        // Only companyId is sent; any filtering of the people returned is left to the model and
        // the view.
        compositeDisposable.add(
                attendanceManagementModel.queryFindPeople(companyId, new BaseDataBridge.QueryFindPeopleBeanDataBridge() {
                    @Override
                    public void onSuccess(QueryFindPeopleBean bean) {
                        attendanceManagementView.onQueryFindPeopleSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        attendanceManagementView.onError(msg);
                    }
                })
        );
    }

    /**
     * 获取用户数据
     * @param createBy
     * @param endDate
     */
    public void findUserReport(String createBy , String beginDate , String endDate){
        // The arguments reach the model in the order createBy, beginDate, endDate. All three are
        // strings, so swapping two of them still compiles but sends the wrong query.
        compositeDisposable.add(
                attendanceManagementModel.findUserReport(createBy, beginDate, endDate, new BaseDataBridge.FindUserReportDataBridge() {
                    @Override
                    public void onSuccess(FindUserReportBean bean) {
                        attendanceManagementView.onFindUserReportSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        attendanceManagementView.onError(msg);
                    }
                })
        );
    }


    /**
     * The BasePresenter lifecycle hooks are overridden with empty bodies, so pending requests are
     * neither paused nor restarted here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
