/*
 * Callbacks delivering a StartCheckBean to a screen, or an error message when the request fails.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.StartCheckBean;

public interface FenFaSchemeView extends BaseView{
    void onSuccess(StartCheckBean bean);
    void onError(String errorMsg);
}
