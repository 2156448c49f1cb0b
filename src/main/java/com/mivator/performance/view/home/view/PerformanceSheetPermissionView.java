/*
 * Callbacks for a per-sheet permission query, taking either the permission bean or an error
 * message string.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean;

public interface PerformanceSheetPermissionView extends BaseView {

    // 查询单表权限
    void onQueryPermissionSheetByIdSuccess(QueryPermissionSheetByIdBean bean);

    void onError(String e);
}
