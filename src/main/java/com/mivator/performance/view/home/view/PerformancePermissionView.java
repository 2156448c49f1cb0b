/*
 * Callbacks for querying a module list by id, taking either the result bean or an error message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.QueryModuleListByIdBean;

public interface PerformancePermissionView extends BaseView {

    void onQueryModuleListByIdSuccess(QueryModuleListByIdBean queryModuleListByIdBean);

    void onError(String e);
}
