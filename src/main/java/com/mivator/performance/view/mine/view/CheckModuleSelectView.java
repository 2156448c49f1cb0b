/*
 * Delivers a GetCheckModuleBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;

public interface CheckModuleSelectView extends BaseView{
    void onSuccess(GetCheckModuleBean moduleBean);

    void onError(String msg);
}
