/*
 * Drives the attendance check-in screen. It forwards network queries (caption, day record,
 * attendance scope, tasks by date, settings, face status) to AttendanceFragmentModel and adds each
 * returned Disposable to the inherited compositeDisposable. Results go to AttendanceFragmentView,
 * while all errors share one onError. It also holds local helpers the view calls directly: a
 * distance test between two coordinates, a once-per-second clock pushed to the view, a
 * work-duration formatter, a no-check-in-day lookup in the settings and a Chinese weekday name for
 * a Calendar.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendanceCaptionBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.model.attendance.AttendanceFragmentModel;
import com.mivator.performance.view.attendance.view.AttendanceFragmentView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttendanceFragmentPresenter extends BasePresenter {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * HH:mm:ss pattern for the ticking clock text, for example 09:05:03.
     */
    private SimpleDateFormat nowFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * HH:mm pattern used to parse both ends of a work duration, so seconds play no part.
     */
    private SimpleDateFormat workFormat = new SimpleDateFormat("HH:mm");
    //create view
    private AttendanceFragmentView attendanceFragmentView;

    //create model
    private final AttendanceFragmentModel attendanceFragmentModel;
    /**
     * Last clock text sent to the view, rewritten on every tick.
     */
    private String nowTime;
    /**
     * Handle of the running clock, kept so a later refreshClockTime call can remove the old one
     * from compositeDisposable.
     */
    private Disposable btnTimeDisposable;

    public AttendanceFragmentPresenter(Context context, AttendanceFragmentView attendanceFragmentView) {
        this.attendanceFragmentView = attendanceFragmentView;
        attendanceFragmentModel = new AttendanceFragmentModel(context);
    }

    public void getAttendanceCaptionOne() {
        compositeDisposable.add(attendanceFragmentModel.getAttendanceCaptionOne(new BaseDataBridge.AttendanceCaptionDataBridge() {
            @Override
            public void onSuccess(AttendanceCaptionBean attendanceCaptionBean) {
                attendanceFragmentView.onCaptionSuccess(attendanceCaptionBean);
            }

            @Override
            public void onError(String error) {
                attendanceFragmentView.onError(error);
            }
        }));
    }
    public void getAttendanceRecord(String createBy, String arMUserId, Date checkDate){
        compositeDisposable.add(attendanceFragmentModel.getAttendanceRecord(createBy, arMUserId, checkDate, new BaseDataBridge.AttendanceFindRecordDataBridge() {
            @Override
            public void onSuccess(AttendanceFindRecordBean attendanceFindRecordBean) {
                attendanceFragmentView.onAttendanceRecordSuccess(attendanceFindRecordBean);
            }

            @Override
            public void onError(String error) {
                attendanceFragmentView.onError(error);
            }
        }));
    }

    /**
     * Loads the attendance scope of companyId and reports it through
     * onQueryAttendanceScopeSuccess.
     */
    public void queryAttendanceScope(String companyId) {
        compositeDisposable.add(attendanceFragmentModel.queryAttendanceScope(companyId, new BaseDataBridge.QueryAttendanceScopeDataBridge() {
            @Override
            public void onSuccess(QueryAttendanceScopeBean queryAttendanceScopeBean) {
                attendanceFragmentView.onQueryAttendanceScopeSuccess(queryAttendanceScopeBean);
            }

            @Override
            public void onError(String error) {
                attendanceFragmentView.onError(error);
            }
        }));
    }

    public void queryTaskByDate(String userId, Date targetDate, String createBy){
        compositeDisposable.add(attendanceFragmentModel.queryTaskByDate(userId, targetDate, createBy, new BaseDataBridge.QueryTaskByDateDataBridge() {
            @Override
            public void onSuccess(QueryTaskByDateBean queryTaskByDateBean) {
                attendanceFragmentView.onQueryTaskByDateSuccess(queryTaskByDateBean);
            }

            @Override
            public void onError(String error) {
                attendanceFragmentView.onError(error);
            }
        }));
    }

    public void queryAttendanceSetting(String createBy){
        compositeDisposable.add(attendanceFragmentModel.queryAttendanceSetting(createBy, new BaseDataBridge.AttendanceSettingDataBridge() {
            @Override
            public void onSuccess(AttendanceSettingBean attendanceSettingBean) {
                attendanceFragmentView.onQueryAttendanceSettingSuccess(attendanceSettingBean);
            }

            @Override
            public void onError(String error) {
                attendanceFragmentView.onError(error);
            }
        }));
    }
    /**
     * 判断是否在指定地点范围内
     */
    public boolean isInAttendanceScope(double p1Lat, double p1Lon, double radius, double p2Lat, double p2Lon) {
        boolean flag = false;
        //radius: 带单位半径 、p1Lat, p1Lon: 圆心经纬度 、p2Lat, p2Lon: 点的经纬度
        double distance = DistanceUtil.getDistance(new LatLng(p1Lat, p1Lon), new LatLng(p2Lat, p2Lon));
        // A point exactly on the edge counts as inside. With radius 200, a distance of 200 returns
        // true and a distance of 200.5 returns false. radius must be in the same unit as the
        // distance DistanceUtil returns.
        if (radius >= distance) {
            flag = true;
        }
        return flag;
    }

    /**
     * Starts a clock that first fires one second after the call and then every second after that,
     * handing the formatted current time to onNowTimeSuccess on the main thread. interval never
     * completes, so the clock runs until disposed.
     */
    public void refreshClockTime() {
        // 初始化一个每一秒发送一条消息的观察者
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only one clock subscription runs at a time; it is kept in
                        // compositeDisposable so it stops together with the other requests.
                        if (btnTimeDisposable != null) {
                            // CompositeDisposable.remove also disposes the removed handle, so
                            // calling refreshClockTime again stops the earlier clock.
                            compositeDisposable.remove(btnTimeDisposable);
                        }
                        btnTimeDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The tick count is ignored and the text comes from the system clock, so a
                        // late tick still shows the current time.
                        nowTime = nowFormat.format(System.currentTimeMillis());
                        attendanceFragmentView.onNowTimeSuccess(nowTime);
                    }

                    // interval emits neither an error nor completion in normal use, so these
                    // callbacks are left empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both strings are parsed as HH:mm on the same default day, so the difference is a whole
     * number of minutes, split into hours and minutes. Unparsable text throws ParseException.
     */
    public String calcWorkDuration(String endStr, String startStr) throws ParseException {
        long end = workFormat.parse(endStr).getTime();
        long start = workFormat.parse(startStr).getTime();
        long workDuration = (end - start) / 1000 / 60;
        long hours = workDuration / 60;
        long minute = workDuration % 60;
        // For example, end 18:30 and start 09:00 give 570 minutes, which is 9 hours 30 minutes and
        // returns 9小时30分钟. End 17:00 and start 09:00 give 480 minutes and return just 8小时.
        if (minute == 0) {
            return hours + "小时";
        } else {
            return hours + "小时" + minute + "分钟";
        }
    }

    /**
     * Scans the special dates in the settings for an exact string match with dayStr and returns
     * true at the first match whose attendance type is "0". A match with any other type does not
     * stop the loop, and an empty list gives false. dayStr must use the same format as
     * assdSpecialDate for any match to occur.
     */
    public boolean isNoCheckInDay(AttendanceSettingBean attendanceSettingBean, String dayStr) {
        List<AttendanceSettingBean.DataBean.DatesBean> list = attendanceSettingBean.getData().getDates();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAssdSpecialDate().equals(dayStr)) {
                if ("0".equals(list.get(i).getAssdAttendanceType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, whose first constant is SUNDAY, to the Chinese weekday name. A
     * value outside the seven constants yields an empty string.
     */
    public String dayOfWeek(Calendar calendar) {
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return "星期日";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            return "星期一";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            return "星期二";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            return "星期三";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            return "星期四";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            return "星期五";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            return "星期六";
        }
        return "";
    }

    /**
     * Loads the face status of userId and reports it through onFaceStatusSuccess.
     */
    public void getFaceStatus(String userId){
        compositeDisposable.add(attendanceFragmentModel.getFaceStatus(userId, new BaseDataBridge.FaceStatusDataBridge() {
            @Override
            public void onSuccess(FaceStatusBean faceStatusBean) {
                attendanceFragmentView.onFaceStatusSuccess(faceStatusBean);
            }

            @Override
            public void onError(String error) {
                attendanceFragmentView.onError(error);
            }
        }));
    }
    /**
     * Both lifecycle hooks are empty, so nothing here stops the clock or the pending requests.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
