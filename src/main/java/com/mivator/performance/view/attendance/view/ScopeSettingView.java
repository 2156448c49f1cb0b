/*
 * Declares callbacks for setting and for updating the attendance scope, each result as a bean.
 * onSetScopeError is the only failure callback and takes a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.SetScopeBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceScopeBean;

public interface ScopeSettingView extends BaseView {
    void onSetScopeSuccess(SetScopeBean setScopeBean);
    void onSetScopeError(String msg);
    void onUpdateAttendanceScopeSuccess(UpdateAttendanceScopeBean bean);
}
