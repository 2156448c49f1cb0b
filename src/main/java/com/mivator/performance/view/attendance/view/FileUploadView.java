/*
 * Declares callbacks for upload results. A single-file upload and a file-list upload each return
 * their own bean, and either failure arrives through onError as a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;

public interface FileUploadView extends BaseView {
    void onAttendanceUploadFileSuccess(AttendanceUploadBean uploadBean);
    void onAttendanceUploadFileListSuccess(AttendanceUploadListBean listBean);
    void onError(String msg);
}
