/*
 * Callbacks delivering interview detail, or an error message; the bean lives in model.model rather
 * than model.entity.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.model.performance.QueryInterviewDetailBean;

public interface InterviewDetailView extends BaseView {
    void onQueryInterviewDetailSuccess(QueryInterviewDetailBean bean);
    void onError(String errorMsg);
}
