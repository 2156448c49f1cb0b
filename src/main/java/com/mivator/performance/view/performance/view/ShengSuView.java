/*
 * Callbacks delivering a CheckModuleSuccessBean to a screen, or an error message when the request
 * fails.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface ShengSuView extends BaseView {
    void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean);
    void onError(String errorMsg);
}
