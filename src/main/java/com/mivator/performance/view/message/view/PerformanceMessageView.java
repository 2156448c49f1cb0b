/*
 * Callback contract through which a presenter passes a loaded ApplyJoinCompanyListBean or an error
 * message back to the implementing screen.
 */
package com.mivator.performance.view.message.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;

public interface PerformanceMessageView extends BaseView {

    void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean applyJoinCompanyListBean);

    void onError(String message);
}
