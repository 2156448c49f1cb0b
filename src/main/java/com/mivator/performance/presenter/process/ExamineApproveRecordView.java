/*
 * Callback contract that ExamineApproveRecordPrestenter drives. It has success and error pairs for
 * the record query, the approval submission and the completion query. It adds a success method for
 * the attendance-setting query, whose failures arrive through onError.
 */
package com.mivator.performance.presenter.process;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

public interface ExamineApproveRecordView extends BaseView{
    void onSuccess(ExamineApproveRecordBean examineApproveRecordBean);

    void onError(String error);

    void onExamineSuccess(ProcessResultBean processResultBean);

    void onExamineError(String error);

    void onCompleteSuccess(ExamineApproveRecordBean examineApproveRecordBean);

    void onCompleteError(String error);

    /**
     * The attendance-setting query has no matching error method; its failures share onError with
     * the record query.
     */
    void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean);
}
