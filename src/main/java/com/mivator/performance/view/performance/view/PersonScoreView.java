/*
 * Callbacks delivering a PersonScoreBean to a screen, or an error message on failure.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.PersonScoreBean;

public interface PersonScoreView extends BaseView {
    void onSuccess(PersonScoreBean personScoreBean);
    void onError(String errorMsg);
}
