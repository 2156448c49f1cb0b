/*
 * Callbacks for a scoring screen: loading a MakeScoreBean or its error, and the
 * CheckModuleSuccessBean or error returned when a score is made.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface PersonMakeScoreView extends BaseView {
    void onSuccess(MakeScoreBean makeScoreBean);
    void onError(String errorMsg);
    void onMakeSuccess(CheckModuleSuccessBean checkModuleSuccessBean);
    void onMakeError(String errorMsg);
}
