package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.SetScopeBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceScopeBean;
import com.mivator.performance.model.model.attendance.ScopeSettingModel;
import com.mivator.performance.view.attendance.view.ScopeSettingView;

/**
 * Presenter that creates or edits an attendance scope: a named address with coordinates and a
 * radius.
 */
public class ScopeSettingPresenter extends BasePresenter {

    private ScopeSettingView scopeSettingView;

    private final ScopeSettingModel scopeSettingModel;

    public ScopeSettingPresenter(Context mContext , ScopeSettingView scopeSettingView){
        this.scopeSettingView = scopeSettingView;
        scopeSettingModel = new ScopeSettingModel(mContext);
    }

    /**
     * 设置考勤范围接口
     * @param companyId
     * @param scopeName
     * @param address
     * @param latitude
     * @param longitude
     * @param radius
     * @param remark
     */
    public void setAttendanceScope(String companyId, String scopeName, String address, String latitude,
                                   String longitude, String radius, String remark){

        // Latitude, longitude and radius travel as strings. No numeric parsing or range check
        // happens here, so the model receives whatever text the caller supplies.
        compositeDisposable.add(
                scopeSettingModel.setAttendanceScope(companyId, scopeName, address, latitude, longitude, radius, remark, new BaseDataBridge.SetScopeDataBridge() {
                    @Override
                    public void onSuccess(SetScopeBean bean) {
                        scopeSettingView.onSetScopeSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures of both create and update go to onSetScopeError rather than a
                        // general onError, so the view handles scope errors in one place.
                        scopeSettingView.onSetScopeError(msg);
                    }
                })
        );
    }

    /**
     * Takes the same fields as setAttendanceScope, with regisId added first. Success goes to its
     * own callback, onUpdateAttendanceScopeSuccess.
     */
    public void updateAttendanceScope (String regisId, String companyId, String scopeName, String address, String latitude, String longitude, String radius, String remark){
        compositeDisposable.add(
                scopeSettingModel.updateAttendanceScope(regisId, companyId, scopeName, address, latitude, longitude, radius, remark, new BaseDataBridge.UpdateAttendanceScopeDataBridge() {
                    @Override
                    public void onSuccess(UpdateAttendanceScopeBean bean) {
                        scopeSettingView.onUpdateAttendanceScopeSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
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
