/*
 * Declares two callbacks: the monthly report arrives as one bean, a failure as a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.MonthReportBean;

public interface MonthReportView  extends BaseView {
    void onFindMonthReportSuccess(MonthReportBean bean);
    void onError(String msg);
}
