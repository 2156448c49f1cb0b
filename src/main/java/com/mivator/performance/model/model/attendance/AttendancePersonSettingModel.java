/*
 * Sends the list of people assigned to attendance for a given creator. updateAttendancePerson maps
 * each selected user to an org and user pair and serializes the batch, together with createBy, as
 * Gson JSON. It then sends it through AttendanceApiManager on an io thread, with callbacks on the
 * main thread. The response bean is held in a field until the stream completes and then passed to
 * BaseDataBridge.onSuccess; errors and a missing network go to onError.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendancePersonBean;
import com.mivator.performance.model.entity.attendance.AttendancePersonDataBean;
import com.mivator.performance.model.entity.attendance.AttendancePersonSettingParamBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤人员设置
 */
public class AttendancePersonSettingModel implements BaseModel {

    private AttendanceApiManager attendanceApiManager;
    /**
     * Null when built with the no-argument constructor, in which case onSubscribe skips the
     * connectivity check.
     */
    private Context context;
    private Disposable disposable;
    private AttendancePersonBean attendancePersonBean;

    public AttendancePersonSettingModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public AttendancePersonSettingModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }



    /**
     * users must not be null, since its size is read directly. Two users give two
     * AttendancePersonDataBean entries in the same order, each with orgId from getDepartment() and
     * userId from get_id(). With an empty list setDatas is never called, so the bean's datas keeps
     * whatever value it starts with.
     */
    public Disposable updateAttendancePerson(List<PersonBean.DataBean.UserBean> users, String createBy, final BaseDataBridge dataBridge) {

        AttendancePersonSettingParamBean paramBean = new AttendancePersonSettingParamBean();
        ArrayList<AttendancePersonDataBean> dataList = new ArrayList<>();
        paramBean.setCreateBy(createBy);
        for (int i = 0; i < users.size(); i++) {
            AttendancePersonDataBean dataBean = new AttendancePersonDataBean();
            dataBean.setOrgId(users.get(i).getDepartment());
            dataBean.setUserId(users.get(i).get_id());
            dataList.add(dataBean);
            // Re-sets the same list object on each pass, so once the loop ends the bean holds
            // every entry.
            paramBean.setDatas(dataList);
        }
        Gson gson = new Gson();
        // Unlike the query methods in AttendanceManagementModel, this JSON is sent without
        // URL-encoding.
        String params = gson.toJson(paramBean);
        attendanceApiManager.updateAttendancePerson(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendancePersonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set synchronously during subscribe(), so the value returned below is
                        // this call's Disposable.
                        disposable = d;
                        if (context == null) return;
                        if (!NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AttendancePersonBean attendancePersonBean) {
                        AttendancePersonSettingModel.this.attendancePersonBean = attendancePersonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes the bean that onNext stored; the field keeps its value between
                        // calls on this instance.
                        dataBridge.onSuccess(attendancePersonBean);
                    }

                });
        return disposable;
    }
}
