/*
 * Sends a changed list of attendance users to AttendancePersonSettingModel and reports the outcome
 * to AttendancePersonSettingView. The single public request adds its model handle to the inherited
 * compositeDisposable. Success passes the AttendancePersonBean to the view, and failure passes
 * only the error message.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendancePersonBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.model.attendance.AttendancePersonSettingModel;
import com.mivator.performance.view.attendance.view.AttendancePersonSettingView;

import java.util.List;

public class AttendancePersonSettingPresenter extends BasePresenter {

    private AttendancePersonSettingView attendancePersonSettingView;

    /**
     * Created once per presenter from the given Context and reused for every update call.
     */
    private final AttendancePersonSettingModel attendancePersonSettingModel;

    public AttendancePersonSettingPresenter(Context mContext,AttendancePersonSettingView attendancePersonSettingView){
        this.attendancePersonSettingView = attendancePersonSettingView;
        attendancePersonSettingModel = new AttendancePersonSettingModel(mContext);
    }

    /**
     * 更改上班人员
     */
    public void updateAttendancePerson(List<PersonBean.DataBean.UserBean> users,String createBy){
        // The users list and createBy go to the model exactly as given. A null or empty list is not
        // checked here.
        compositeDisposable.add(
                attendancePersonSettingModel.updateAttendancePerson(users, createBy, new BaseDataBridge.UpdateAttendancePersonDataBridge() {
                    @Override
                    public void onSuccess(AttendancePersonBean bean) {
                        // The server's reply bean reaches the view as returned; the presenter does
                        // not compare it with the list that was sent.
                        attendancePersonSettingView.onAttendancePersonBeanSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // Only the message text reaches the view, so the caller still holds the
                        // users list it tried to save if it wants to retry.
                        attendancePersonSettingView.onError(msg);
                    }
                })
        );
    }

    /**
     * The BasePresenter lifecycle hooks do nothing here; an update in progress keeps running while
     * the screen is paused.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
