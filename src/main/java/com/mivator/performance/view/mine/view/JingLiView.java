/*
 * Delivers a DepartmentGetTimeBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;

public interface JingLiView extends BaseView{

    void onError(String msg);

    void onSuccess(DepartmentGetTimeBean departmentGetTimeBean);
}
