/*
 * Creates or updates an attendance geofence through ScopeSettingModel and reports the result to
 * ScopeSettingView. The two requests take the same location fields. The update also passes id,
 * which goes after aspRange and before createBy. Each request has its own success callback, and
 * both send failures to onSetScopeError, not a generic onError. Handles are added to the inherited
 * compositeDisposable.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.SetScopeBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceScopeBean;
import com.mivator.performance.model.model.attendance.ScopeSettingModel;
import com.mivator.performance.view.attendance.view.ScopeSettingView;

public class ScopeSettingPresenter extends BasePresenter {

    private ScopeSettingView scopeSettingView;

    private final ScopeSettingModel scopeSettingModel;

    public ScopeSettingPresenter(Context mContext , ScopeSettingView scopeSettingView){
        this.scopeSettingView = scopeSettingView;
        scopeSettingModel = new ScopeSettingModel(mContext);
    }

    /**
     * 设置考勤范围接口
     * @param aspMOrgId
     * @param aspMUserId
     * @param aspLongitude
     * @param aspLatitude
     * @param aspAddress
     * @param aspRange
     * @param createBy
     */
    public void setAttendanceScope(String aspMOrgId, String aspMUserId, String aspLongitude, String aspLatitude,
                                   String aspAddress, String aspRange, String createBy){

        // aspLongitude, aspLatitude and aspRange travel as strings. No numeric parsing or range
        // check happens here, so the model receives whatever text the caller supplies.
        compositeDisposable.add(
                scopeSettingModel.setAttendanceScope(aspMOrgId, aspMUserId, aspLongitude, aspLatitude, aspAddress, aspRange, createBy, new BaseDataBridge.SetScopeDataBridge() {
                    @Override
                    public void onSuccess(SetScopeBean bean) {
                        // A newly created scope comes back as a SetScopeBean; any server-assigned
                        // values for later updates are inside it.
                        scopeSettingView.onSetScopeSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures go to onSetScopeError rather than onError, so the view handles
                        // scope errors on their own.
                        scopeSettingView.onSetScopeError(msg);
                    }
                })
        );
    }

    /**
     * Takes the same fields as setAttendanceScope, with aspMOrgId added first. Success goes to its
     * own callback, onUpdateAttendanceScopeSuccess.
     */
    public void updateAttendanceScope (String aspMOrgId, String aspMUserId, String aspLongitude, String aspLatitude, String aspAddress, String aspRange, String id, String createBy){
        // The model receives the arguments in the order of this method's parameters, with id
        // between aspRange and createBy. Since all are strings, a swapped id still compiles.
        compositeDisposable.add(
                scopeSettingModel.updateAttendanceScope(aspMOrgId, aspMUserId, aspLongitude, aspLatitude, aspAddress, aspRange, id, createBy, new BaseDataBridge.UpdateAttendanceScopeDataBridge() {
                    @Override
                    public void onSuccess(UpdateAttendanceScopeBean bean) {
                        scopeSettingView.onUpdateAttendanceScopeSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // The update uses the same error callback as the create, so the view
                        // cannot tell from this callback which of the two failed.
                        scopeSettingView.onSetScopeError(msg);
                    }
                })
        );
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
