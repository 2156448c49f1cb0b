/*
 * Declares the callbacks the main attendance screen implements. Results for the date's tasks,
 * check-in, face status, face input, the attendance record, scope, caption and settings each
 * arrive as one bean on their own method, while all failures share the single onError message
 * callback.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.AttendanceCaptionBean;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.mine.FaceStatusBean;

public interface AttendanceFragmentView extends BaseView {
    void onQueryTaskByDateSuccess(QueryTaskByDateBean queryTaskByDateBean);
    /**
     * The current time arrives as a plain string rather than a bean, so its format is whatever the
     * caller supplies.
     */
    void onNowTimeSuccess(String nowTime);
    void onAttendanceCheckInSuccess(AttendanceCheckInBean bean);
    void onFaceStatusSuccess(FaceStatusBean faceStatusBean);
    void onError(String msg);
    void onAttendanceRecordSuccess(AttendanceFindRecordBean bean);
    void onAttendanceFaceInputSuccess(FaceInputBean faceInputBean);
    void onQueryAttendanceScopeSuccess(QueryAttendanceScopeBean queryAttendanceScopeBean);
    void onCaptionSuccess(AttendanceCaptionBean captionBean);
    void onQueryAttendanceSettingSuccess(AttendanceSettingBean bean);
}
