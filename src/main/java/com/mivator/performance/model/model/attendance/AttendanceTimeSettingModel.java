/*
 * Saves attendance time settings. The caller's AttendanceTimeSettingParamBean is serialized to
 * JSON with Gson and sent through AttendanceApiManager.updateAttendanceSetting, with the request
 * on an io thread and the callbacks on the main thread. The returned bean is stored in a field by
 * onNext and handed to BaseDataBridge.onSuccess only on completion; failures and a missing network
 * reach onError.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendanceTimeSettingParamBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceSettingBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 考勤时间设置
 */
public class AttendanceTimeSettingModel implements BaseModel {
    private AttendanceApiManager attendanceApiManager;
    private Disposable disposable;
    private Context context;
    private UpdateAttendanceSettingBean updateAttendanceSettingBean;

    public AttendanceTimeSettingModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public AttendanceTimeSettingModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }


    public Disposable updateAttendanceSetting(AttendanceTimeSettingParamBean attendanceTimeSettingParamBean, final BaseDataBridge dataBridge) {
        // Sent as plain JSON without URL-encoding. Gson leaves null fields out, and a null bean
        // serializes to the text null.
        String params = new Gson().toJson(attendanceTimeSettingParamBean);
        attendanceApiManager.updateAttendanceSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateAttendanceSettingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context == null) return;
                        // Checked only when a Context was supplied. With no connection, the
                        // subscription is disposed before the request yields a result and the net
                        // string is reported, all before this method returns.
                        if (!NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(UpdateAttendanceSettingBean updateAttendanceSettingBean) {
                        AttendanceTimeSettingModel.this.updateAttendanceSettingBean = updateAttendanceSettingBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(updateAttendanceSettingBean);
                    }
                });


        // Already set by onSubscribe, which runs while subscribe() executes.
        return disposable;
    }
}
