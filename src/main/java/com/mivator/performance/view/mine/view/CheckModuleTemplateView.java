/*
 * Delivers a CheckModuleTemplateBean or an error message; unlike its siblings it does not extend
 * BaseView.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;

public interface CheckModuleTemplateView {
    void onGetSuccess(CheckModuleTemplateBean templateBean);

    void onError(String msg);
}
