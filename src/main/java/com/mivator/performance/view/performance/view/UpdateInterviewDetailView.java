/*
 * Callbacks delivering the result of an interview-detail update, or an error message when it
 * fails.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailBean;

public interface UpdateInterviewDetailView extends BaseView {
    void onUpdateInterviewDetailSuccess(UpdateInterviewDetailBean bean);
    void onError(String errorMsg);
}
