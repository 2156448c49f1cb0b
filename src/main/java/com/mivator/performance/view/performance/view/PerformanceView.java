/*
 * Callbacks for a performance screen: a RenShiGetDateBean, passed in a parameter named
 * optionsPickerViewBean, or its error, plus the result or error of a delete.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.RenShiGetDateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface PerformanceView extends BaseView {
    void onSuccess(RenShiGetDateBean optionsPickerViewBean);
    void onError(String errorMsg);

    void onDeleteSuccess(CheckModuleSuccessBean checkModuleSuccessBean);

    void onDeleteError(String errorMsg);
}
