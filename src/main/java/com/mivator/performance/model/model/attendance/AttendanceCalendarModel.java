/*
 * Sends the attendance-calendar requests and hands each result to a caller-supplied
 * BaseDataBridge. Each public method turns its arguments into a JSON-like string, URL-encodes it
 * as UTF-8 and passes it to the matching AttendanceApiManager call. The call runs on the io
 * scheduler, and its callbacks arrive on the Android main thread. The observer keeps the emitted
 * bean in a field of this model and reports it through onSuccess when the stream completes, or
 * passes the throwable's message to onError. All methods share one disposable field, and a Context
 * given to the constructor turns on a network check before each request.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendanceCalendarBean;
import com.mivator.performance.model.entity.attendance.AttendanceCalendarParamBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordParamBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateParamBean;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 考勤日历
 */
public class AttendanceCalendarModel implements BaseModel {
    /**
     * Null when the no-argument constructor is used; every onSubscribe below then skips the
     * network check and lets the request go ahead.
     */
    private  Context context;
    /**
     * One Disposable for all four request methods: each onSubscribe overwrites it, and each method
     * returns whatever it holds when subscribe comes back.
     */
    private Disposable disposable;
    private AttendanceApiManager attendanceApiManager;
    /**
     * This field and the three result fields below are filled by onNext and read by onComplete; if
     * a stream completes with no item, onSuccess gets the value left by an earlier request of the
     * same kind, or null.
     */
    private AttendanceCalendarBean attendanceCalendarBean;
    private AttendanceFindRecordBean attendanceFindRecordBean;
    private AttendanceSettingBean attendanceSettingBean;
    private QueryTaskByDateBean queryTaskByDateBean;
    /**
     * Used by queryTaskByDate only; the pattern gives a four-digit year, a two-digit month and a
     * two-digit day joined by dashes, in the default time zone.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * With a Context, each request first asks NetWorkUtils whether a network is available and
     * fails fast with the R.string.net message if not.
     */
    public AttendanceCalendarModel(Context context){
        this.context=context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }
    /**
     * No Context is kept, so requests made through this instance skip the network check.
     */
    public AttendanceCalendarModel(){
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }
    /**
     * 获取考勤记录
     *@param checkDate 打卡日期
     */
    public Disposable getAttendanceRecord(String createBy, String arMUserId, Date checkDate, final BaseDataBridge dataBridge) {
        // A new formatter on each call, with the same pattern as the field; the Date is reduced to
        // its day before it goes into the parameter bean.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String check = dayFormat.format(checkDate);
        Gson gson = new Gson();
        AttendanceFindRecordParamBean param=new AttendanceFindRecordParamBean(createBy,arMUserId,check);
        // The bean is serialised to JSON and then percent-encoded as one string, so characters
        // such as braces and double quotes become %7B, %7D and %22.
        String queryTaskParamBean = gson.toJson(param);
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run; if it
            // did, the JSON would be sent unencoded.
            queryTaskParamBean = URLEncoder.encode(queryTaskParamBean,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        // subscribeOn runs the network call on the io scheduler, and observeOn brings every
        // callback below, and so every dataBridge call, back to the Android main thread.
        attendanceApiManager.getAttendanceRecord(queryTaskParamBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AttendanceFindRecordBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // RxJava delivers onSubscribe before subscribe returns, so the return at the end
                // of this method hands back this request's Disposable.
                disposable = d;
                if (context != null) {
                    boolean result = NetWorkUtils.isNetworkAvailable(context);
                    if (!result) {
                        // Disposing first cancels the request, so the network error reported next
                        // is not followed by a result or a second error.
                        d.dispose();
                        dataBridge.onError(context.getResources().getString(R.string.net));
                    }
                }
            }

            @Override
            public void onNext(AttendanceFindRecordBean attendanceFindRecordBean) {
                AttendanceCalendarModel.this.attendanceFindRecordBean = attendanceFindRecordBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // onNext only stores the bean; the caller hears of it here, after the stream has
                // completed, so success is reported once.
                dataBridge.onSuccess(attendanceFindRecordBean);
            }
        });
        // The caller can dispose this to cancel the request.
        return disposable;
    }

    /**
     * 获取日历考勤数据
     *
     */
    public Disposable queryAttendanceCalendar(String arMUserId, String createBy, String beginDate, String endDate, final BaseDataBridge dataBridge) {
        Gson gson = new Gson();
        // Here arMUserId comes before createBy, the reverse of the order in the record request's
        // bean; beginDate and endDate are passed as given, without formatting.
        AttendanceCalendarParamBean attendanceCalendarParamBean=new AttendanceCalendarParamBean(arMUserId, createBy, beginDate, endDate);
        String attendanceCalendarParamBeanJson = gson.toJson(attendanceCalendarParamBean);
        try {
            attendanceCalendarParamBeanJson = URLEncoder.encode(attendanceCalendarParamBeanJson,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.queryAttendanceCalendar(attendanceCalendarParamBeanJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AttendanceCalendarBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                if (context != null) {
                    boolean result = NetWorkUtils.isNetworkAvailable(context);
                    if (!result) {
                        d.dispose();
                        dataBridge.onError(context.getResources().getString(R.string.net));
                    }
                }
            }

            @Override
            public void onNext(AttendanceCalendarBean attendanceCalendarBean) {
                AttendanceCalendarModel.this.attendanceCalendarBean = attendanceCalendarBean;

            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                dataBridge.onSuccess(attendanceCalendarBean);
            }
        });
        return disposable;
    }

    /**
     * 获取考勤设置
     */
    public Disposable queryAttendanceSetting(String createBy,final BaseDataBridge dataBridge) {
        // Built by hand, not with Gson: a single-quoted key with createBy inserted unquoted, so
        // createBy 42 gives {'createBy':42}, encoded as %7B%27createBy%27%3A42%7D.
        String creatBy="{'createBy':"+createBy+"}";
        try {
            creatBy = URLEncoder.encode(creatBy,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.queryAttendanceSetting(creatBy).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AttendanceSettingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                if (context != null) {
                    boolean result = NetWorkUtils.isNetworkAvailable(context);
                    if (!result) {
                        d.dispose();
                        dataBridge.onError(context.getResources().getString(R.string.net));
                    }
                }
            }

            @Override
            public void onNext(AttendanceSettingBean attendanceSettingBean) {
                AttendanceCalendarModel.this.attendanceSettingBean = attendanceSettingBean;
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
     * 查询指定日期任务
     */
    public Disposable queryTaskByDate(String userId, Date targetDate, String createBy, final BaseDataBridge dataBridge) {
        // Only targetDate is formatted, with the shared field formatter; createBy is passed
        // through unchanged.
        String check = dayFormat.format(targetDate);
        Gson gson = new Gson();
        // Constructor order is userId, the formatted day, then createBy.
        QueryTaskByDateParamBean queryTaskByDateParamBean=new QueryTaskByDateParamBean(userId,check,createBy);
        String queryTaskParamBean = gson.toJson(queryTaskByDateParamBean);
        try {
            queryTaskParamBean = URLEncoder.encode(queryTaskParamBean, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.queryTaskByDate(queryTaskParamBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryTaskByDateBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                if (context != null) {
                    boolean result = NetWorkUtils.isNetworkAvailable(context);
                    if (!result) {
                        d.dispose();
                        dataBridge.onError(context.getResources().getString(R.string.net));
                    }
                }
            }

            @Override
            public void onNext(QueryTaskByDateBean queryTaskByDateBean) {
                AttendanceCalendarModel.this.queryTaskByDateBean = queryTaskByDateBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Delivers the last stored task bean; errors and the offline case go through
                // dataBridge.onError instead.
                dataBridge.onSuccess(queryTaskByDateBean);
            }
        });
        return disposable;
    }
}
