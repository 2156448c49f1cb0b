/*
 * Callbacks for an interview table: the loaded table, the result of updating it, and one onError
 * shared by both.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableBean;

public interface InterviewTableView extends BaseView {
    void onUpdateInterviewTableSuccess(UpdateInterviewTableBean tableBean);
    void onInterviewTableSuccess(GetInterviewTableBean tableBean);
    void onError(String errorMsg);
}
