/*
 * Sends edited attendance time settings to AttendanceTimeSettingModel as one
 * AttendanceTimeSettingParamBean and reports the result to AttendanceTimeSettingView. The request
 * handle is added to the inherited compositeDisposable. Success hands the
 * UpdateAttendanceSettingBean to the view, and failure hands over the message only.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendanceTimeSettingParamBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceSettingBean;
import com.mivator.performance.model.model.attendance.AttendanceTimeSettingModel;
import com.mivator.performance.view.attendance.view.AttendanceTimeSettingView;

public class AttendanceTimeSettingPresenter extends BasePresenter {

    private AttendanceTimeSettingView attendanceTimeSettingView;
    private final AttendanceTimeSettingModel attendanceTimeSettingModel;

    public AttendanceTimeSettingPresenter(Context mContext , AttendanceTimeSettingView attendanceTimeSettingView){
        this.attendanceTimeSettingView = attendanceTimeSettingView;
        attendanceTimeSettingModel = new AttendanceTimeSettingModel(mContext);
    }


    /**
     * 更新考勤时间
     */
    public void updateAttendanceSetting(AttendanceTimeSettingParamBean paramBean){
        // paramBean is passed through as one object, so all the field values it carries are
        // decided by the caller before this call.
        compositeDisposable.add(
                attendanceTimeSettingModel.updateAttendanceSetting(paramBean, new BaseDataBridge.AttendanceTimeSettingDataBridge() {
                    @Override
                    public void onSuccess(UpdateAttendanceSettingBean bean) {
                        attendanceTimeSettingView.onAttendanceTimeSettingSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // The view gets only the error text; it is not told which setting was
                        // rejected.
                        attendanceTimeSettingView.onError(msg);
                    }
                })
        );
    }

    /**
     * The BasePresenter lifecycle hooks have empty bodies, so an update in progress is not
     * cancelled when the screen pauses.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
