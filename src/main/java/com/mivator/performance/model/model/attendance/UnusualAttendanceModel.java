/*
 * Requests an organisation report for a date range and report type and delivers it to a
 * BaseDataBridge. createBy, beginDate, endDate and type go into a FindOrgReportParamBean, which
 * Gson turns into JSON that is URL-encoded as UTF-8 before AttendanceApiManager.findOrgReport
 * receives it. Work runs on Schedulers.io() and callbacks on the Android main thread, with the
 * result held in a field between onNext and onComplete.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.FindOrgReportBean;
import com.mivator.performance.model.entity.attendance.FindOrgReportParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UnusualAttendanceModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private FindOrgReportBean findOrgReportBean;

    public UnusualAttendanceModel(Context context) {
        this.context = context;
        this.attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * This constructor leaves context null, which turns off the connectivity check in onSubscribe.
     */
    public UnusualAttendanceModel() {
        this.attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable findOrgReport(String createBy, String beginDate, String endDate, String type, final BaseDataBridge dataBridge){
        // Gson's default settings leave out null-valued fields, so a null argument is missing from
        // the JSON rather than sent as null.
        String arg = new Gson().toJson(new FindOrgReportParamBean(createBy, beginDate, endDate, type));
        try {
            arg = URLEncoder.encode(arg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.findOrgReport(arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FindOrgReportBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(FindOrgReportBean findOrgReport) {
                        findOrgReportBean = findOrgReport;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the item saved by onNext; if the stream completes without
                        // emitting, the field's earlier value, or null on a first call, is passed
                        // instead.
                        dataBridge.onSuccess(findOrgReportBean);
                    }
                });
        return disposable;
    }
}
