/*
 * Callbacks delivering an interview list to a screen, or an error message when loading fails.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.InterviewListBean;

public interface InterviewListView extends BaseView {
    void onInterviewListSuccess(InterviewListBean bean);
    void onError(String errorMsg);
}
