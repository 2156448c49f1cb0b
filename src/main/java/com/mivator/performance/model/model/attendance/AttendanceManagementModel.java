/*
 * Wraps attendance queries for a caller that receives results through a BaseDataBridge. Each
 * public method turns its arguments into a request string and URL-encodes it as UTF-8. The string
 * is either a hand-built {'createBy':...} literal or Gson JSON. The method then subscribes to the
 * AttendanceApiManager Observable, with the work on the io scheduler and the callbacks on the
 * Android main thread. The observer keeps the emitted bean in a matching field and hands it to
 * onSuccess only when the stream completes; errors and a failed network check go to onError. All
 * methods share one disposable field, which each call overwrites and returns.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.FindOrgReportBean;
import com.mivator.performance.model.entity.attendance.FindUserReportBean;
import com.mivator.performance.model.entity.attendance.FindUserReportParamBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryFindPeopleBean;
import com.mivator.performance.model.entity.attendance.SetScopeBean;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 考勤管理
 */
public class AttendanceManagementModel implements BaseModel {

    private AttendanceApiManager attendanceApiManager;
    /**
     * Holds the subscription of the most recent call only, because every method writes it in
     * onSubscribe. To cancel an earlier request, a caller needs the Disposable that its own call
     * returned.
     */
    private Disposable disposable;
    /**
     * Set only by the one-argument constructor; while it is null, the network check in every
     * onSubscribe is skipped and the request goes out regardless.
     */
    private Context context;
    /**
     * Each result field is written in onNext and read in onComplete, and it keeps its value
     * between calls. A stream that completes without emitting therefore passes onSuccess the
     * previous result, or null before any.
     */
    private QueryAttendanceScopeBean queryAttendanceScopeBean;
    private AttendanceSettingBean attendanceSettingBean;
    private QueryFindPeopleBean queryFindPeopleBean;
    private SetScopeBean setScopeBean;
    private FindOrgReportBean findOrgReportBean;
    private FindUserReportBean findUserReportBean;

    public AttendanceManagementModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Leaves context null, which turns off the connectivity check and its error message for every
     * request made through this instance.
     */
    public AttendanceManagementModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();

    }

    /**
     * Loads the attendance scope for createBy. The value is spliced into the literal unquoted:
     * createBy "42" gives {'createBy':42}, which URL-encoding turns into
     * %7B%27createBy%27%3A42%7D. A null createBy becomes {'createBy':null}.
     */
    public Disposable queryAttendanceScope(String createBy, final BaseDataBridge dataBridge) {
        String params = "{'createBy':" + createBy + "}";

        try {
            params = URLEncoder.encode(params, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding throws, the error is logged and params stays as the raw literal. UTF-8
            // is a charset every Java platform must support, so this branch is not expected to
            // run.
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }

        // subscribeOn runs the network call on an io thread, while observeOn moves every callback,
        // and so every dataBridge method, onto the main thread.
        attendanceApiManager.queryAttendanceScope(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryAttendanceScopeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously inside subscribe(), on the calling
                        // thread, so the field already holds this request's Disposable when the
                        // method returns it below.
                        disposable = d;
                        if (context == null) return;
                        if (!NetWorkUtils.isNetworkAvailable(context)) {
                            // Cancels the request before any result arrives and reports the net
                            // string resource instead. Because this happens inside subscribe(),
                            // dataBridge.onError fires before queryAttendanceScope returns.
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(QueryAttendanceScopeBean queryAttendanceScopeBean) {
                        AttendanceManagementModel.this.queryAttendanceScopeBean = queryAttendanceScopeBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only completion reports success; an error ends the stream without
                        // onComplete. A request that is not cancelled by the caller thus yields
                        // exactly one of onSuccess or onError.
                        dataBridge.onSuccess(queryAttendanceScopeBean);
                    }
                });
        return disposable;
    }

    /**
     * Same request shape as queryAttendanceScope, sent through queryAttendanceSetting, with the
     * result kept in attendanceSettingBean.
     */
    public Disposable queryAttendanceSetting(String createBy, final BaseDataBridge dataBridge) {
        String params = "{'createBy':" + createBy + "}";

        try {
            params = URLEncoder.encode(params , "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.queryAttendanceSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendanceSettingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context == null) return;
                        if (!NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AttendanceSettingBean attendanceSettingBean) {
                        AttendanceManagementModel.this.attendanceSettingBean = attendanceSettingBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(attendanceSettingBean);
                    }
                });

        return disposable;
    }

    /**
     * Builds the same createBy literal; unlike the two methods above, a failed encoding is only
     * printed and not sent to LogUtils.
     */
    public Disposable queryFindPeople(String createBy, final BaseDataBridge dataBridge) {
        String params = "{'createBy':" + createBy + "}";
        try {
            params = URLEncoder.encode(params , "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.queryFindPeople(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryFindPeopleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context == null) return;
                        if (!NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(QueryFindPeopleBean queryFindPeopleBean) {
                        AttendanceManagementModel.this.queryFindPeopleBean = queryFindPeopleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(queryFindPeopleBean);
                    }
                });
        return disposable;
    }

    /**
     * Fetches a user report for createBy between beginDate and endDate. Gson writes the three
     * values as JSON, which handles the quoting and escaping that the createBy literals above do
     * not. Gson's default also leaves null fields out, so a null date is absent from the request
     * rather than sent as null.
     */
    public Disposable findUserReport(String createBy, String beginDate, String endDate, final BaseDataBridge dataBridge ) {
        FindUserReportParamBean paramBean = new FindUserReportParamBean(createBy, beginDate, endDate);

        Gson gson = new Gson();
        String params = gson.toJson(paramBean);

        try {
            // The JSON is URL-encoded like the createBy queries; a failure leaves it unencoded and
            // only prints the trace.
            params = URLEncoder.encode(params , "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.findUserReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FindUserReportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context == null) return;
                        if (!NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(FindUserReportBean findUserReportBean) {
                        AttendanceManagementModel.this.findUserReportBean = findUserReportBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(findUserReportBean);
                    }
                });
        return disposable;
    }


}
