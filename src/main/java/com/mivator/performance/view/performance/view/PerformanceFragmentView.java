/*
 * Callbacks for a performance fragment in two success/error pairs: a GetDateBean, and a
 * PersonScoreBean reported through onGetSuccess and onGetError.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;

public interface PerformanceFragmentView extends BaseView {
    void onSuccess(GetDateBean bean);
    void onError(String errorMsg);
    void onGetSuccess(PersonScoreBean bean);
    void onGetError(String errorMsg);
}
