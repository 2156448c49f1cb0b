/*
 * Callbacks delivering a RenPersonScoreBean to a screen, or an error message when the request
 * fails.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;

public interface RenPersonScoreView extends BaseView {
    void onSuccess(RenPersonScoreBean renPersonScoreBean);
    void onError(String errorMsg);
}
