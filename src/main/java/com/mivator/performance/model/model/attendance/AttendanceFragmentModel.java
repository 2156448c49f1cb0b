/*
 * Issues the attendance page's server requests and reports each result to a caller-supplied
 * BaseDataBridge. Every method that takes arguments encodes them as a UTF-8 URL-encoded string.
 * Each request calls the matching AttendanceApiManager method on the io scheduler and delivers its
 * callbacks on the Android main thread. onNext keeps the emitted bean in a field for that response
 * type, and onComplete passes that field to onSuccess; errors reach onError as the throwable's
 * message. One disposable field is shared and overwritten by every request, and the network check
 * in onSubscribe runs only when the model was built with a Context.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendanceCaptionBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordParamBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateParamBean;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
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
 * 考勤页面
 */
public class AttendanceFragmentModel implements BaseModel {
    private AttendanceApiManager attendanceApiManager;
    /**
     * Null after the no-argument constructor, in which case no request checks the network before
     * it is sent.
     */
    private Context context;
    /**
     * Shared by all six request methods; each onSubscribe overwrites it, and each method returns
     * the value it holds after subscribing.
     */
    private Disposable disposable;
    /**
     * This field and the result fields below are written in onNext and read in onComplete, one
     * field per response type; a stream that completes without an item reports the previous value,
     * or null on the first call.
     */
    private AttendanceCaptionBean attendanceCaptionBean;
    private AttendanceFindRecordBean attendanceFindRecordBean;
    private QueryAttendanceScopeBean queryAttendanceScopeBean;
    private AttendanceSettingBean attendanceSettingBean;
    private QueryTaskByDateBean queryTaskByDateBean;
    private FaceStatusBean faceStatusBean;

    /**
     * Shared formatter used only by queryTaskByDate; getAttendanceRecord builds its own with the
     * same pattern.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Keeping the Context turns on the network check in every onSubscribe and gives access to the
     * R.string.net message.
     */
    public AttendanceFragmentModel(Context context){
        this.context=context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }
    public AttendanceFragmentModel(){
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }
    /**
     * 获取考勤Caption信息
     */
    public Disposable getAttendanceCaptionOne(final BaseDataBridge dataBridge) {
        // This request takes no parameters, so nothing is built or encoded before the call; the
        // call runs on the io scheduler and callbacks arrive on the main thread.
        attendanceApiManager.getAttendanceCaptionOne().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AttendanceCaptionBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs before subscribe returns, so the return below yields this
                // request's Disposable rather than an earlier one.
                disposable = d;
                if (context != null) {
                    boolean result = NetWorkUtils.isNetworkAvailable(context);
                    if (!result) {
                        // Cancelling before reporting keeps a late result or error from reaching
                        // the dataBridge after the offline message.
                        d.dispose();
                        dataBridge.onError(context.getResources().getString(R.string.net));
                    }
                }
            }

            @Override
            public void onNext(AttendanceCaptionBean attendanceCaptionBean) {
                AttendanceFragmentModel.this.attendanceCaptionBean = attendanceCaptionBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Success is reported only at completion, with the bean stored by onNext.
                dataBridge.onSuccess(attendanceCaptionBean);
            }
        });
        // The caller may dispose this to cancel the request.
        return disposable;
    }

    /**
     * 获取考勤记录
     *@param checkDate 打卡日期
     */
    public Disposable getAttendanceRecord(String createBy, String arMUserId, Date checkDate, final BaseDataBridge dataBridge) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The day string is formatted in the default time zone, so the same instant can give a
        // different day on devices in other zones.
        String check = dayFormat.format(checkDate);
        Gson gson = new Gson();
        // Argument order is createBy, arMUserId, then the day string; Gson then serialises the
        // bean to JSON.
        AttendanceFindRecordParamBean param=new AttendanceFindRecordParamBean(createBy,arMUserId,check);
        String queryTaskParamBean = gson.toJson(param);
        try {
            // UTF-8 is a required charset on every Java platform, so this catch should not run; if
            // it did, the JSON would be sent unencoded.
            queryTaskParamBean = URLEncoder.encode(queryTaskParamBean,"utf-8");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.getAttendanceRecord(queryTaskParamBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AttendanceFindRecordBean>() {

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
            public void onNext(AttendanceFindRecordBean attendanceFindRecordBean) {
                AttendanceFragmentModel.this.attendanceFindRecordBean = attendanceFindRecordBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                dataBridge.onSuccess(attendanceFindRecordBean);
            }
        });
        return disposable;
    }

    /**
     * 获取考勤范围
     */
    public Disposable queryAttendanceScope(String creatBy,final BaseDataBridge dataBridge) {
        // Hand-built rather than serialised: the key is single-quoted and creatBy is appended
        // without quotes, so creatBy 42 becomes {'createBy':42} and then
        // %7B%27createBy%27%3A42%7D.
        String attendanceParamBean="{'createBy':"+creatBy+"}";
        try {
            attendanceParamBean = URLEncoder.encode(attendanceParamBean,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        attendanceApiManager.queryAttendanceScope(attendanceParamBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryAttendanceScopeBean>() {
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
            public void onNext(QueryAttendanceScopeBean queryAttendanceScope) {
                // The emitted scope bean is kept until onComplete passes it to onSuccess.
                AttendanceFragmentModel.this.queryAttendanceScopeBean = queryAttendanceScope;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                dataBridge.onSuccess(queryAttendanceScopeBean);
            }
        });
        return disposable;
    }

    /**
     * 获取考勤设置
     */
    public Disposable queryAttendanceSetting(String createBy,final BaseDataBridge dataBridge) {
        // Same literal shape as the scope request: createBy is placed after the colon with no
        // quotes added, so any quoting must come from the caller's string.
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
                AttendanceFragmentModel.this.attendanceSettingBean = attendanceSettingBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Hands the settings bean from onNext to the caller; a failure instead reaches
                // dataBridge.onError with the throwable's message.
                dataBridge.onSuccess(attendanceSettingBean);
            }
        });
        return disposable;
    }

    /**
     * 查询指定日期任务
     */
    public Disposable queryTaskByDate(String userId, Date targetDate, String createBy, final BaseDataBridge dataBridge) {
        // Only targetDate is formatted here; createBy is sent exactly as given.
        String check = dayFormat.format(targetDate);
        Gson gson = new Gson();
        // Constructor order is userId, the formatted day, then createBy; the JSON is then
        // percent-encoded as one string.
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
                AttendanceFragmentModel.this.queryTaskByDateBean = queryTaskByDateBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                dataBridge.onSuccess(queryTaskByDateBean);
            }
        });
        return disposable;
    }

    /**
     * 获取人脸状态
     */
    public Disposable getFaceStatus(String userId, final BaseDataBridge dataBridge){
        // Unlike the createBy strings, userId is wrapped in single quotes, so userId 7 gives
        // {'userId':'7'}, encoded as %7B%27userId%27%3A%277%27%7D.
        String params = "{'userId':'" + userId + "'}";
        try {
            params = URLEncoder.encode(params, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // This catch only prints the stack trace, with no LogUtils entry as in the other
            // methods; the unencoded string would then be sent.
            e.printStackTrace();
        }
        attendanceApiManager.getFaceStatus(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FaceStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Overwrites the shared field, so after this call the model no longer holds the
                // Disposable of any earlier request.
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
            public void onNext(FaceStatusBean faceStatus) {
                // Stored under faceStatusBean and passed on only when the stream completes.
                AttendanceFragmentModel.this.faceStatusBean = faceStatus;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Reports the stored face status; if no item was emitted, this is the previous
                // value or null.
                dataBridge.onSuccess(faceStatusBean);
            }
        });
        // Set during subscribe by onSubscribe above, so it belongs to this face-status request.
        return disposable;
    }
}
