/*
 * Callback contract, extending BaseView, delivering the full person list or an error message, plus
 * the result of setting a performance permission.
 */
package com.mivator.performance.view.personnel.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;

public interface PersonSelectView extends BaseView {
    void onSuccess(AllPersonBean allPersonBean);
    void onError(String errorMsg);

    void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean);
}
