/*
 * Declares the callbacks a check-in screen implements. Check-in, face input, face check and half
 * check-in results each arrive as a bean, and failures as a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;

public interface CheckInView extends BaseView {
    /**
     * Delivers the time as text together with the isOnTime flag in a single call.
     */
    void onRefreshTimeSuccess(String nowTime, boolean isOnTime);
    void onCheckInSuccess(AttendanceCheckInBean bean);
    void onFaceInputSuccess(FaceInputBean faceInputBean);
    void onCheckFaceSuccess(CheckFaceBean checkFaceBean);
    void onHalfCheckInSuccess(HalfCheckInBean bean);
    void onError(String msg);
}
