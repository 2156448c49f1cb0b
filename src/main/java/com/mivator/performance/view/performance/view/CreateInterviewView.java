/*
 * Callbacks for creating an interview: one for the created interview, one for the interview table,
 * and a single onError shared by both requests.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.CreateInterviewBean;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;

public interface CreateInterviewView extends BaseView {
    void onCreateInterviewSuccess(CreateInterviewBean bean);
    void onInterviewTableSuccess(GetInterviewTableBean tableBean);
    void onError(String errorMsg);
}
