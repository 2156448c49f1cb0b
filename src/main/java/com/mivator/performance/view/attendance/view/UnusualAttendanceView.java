/*
 * Declares two callbacks: the org report arrives as one bean, and a failure as a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.FindOrgReportBean;

public interface UnusualAttendanceView extends BaseView {
    void onFindOrgReportSuccess(FindOrgReportBean findOrgReportBean);
    void onError(String msg);
}
