/*
 * Drives the check-in screen. It has four network requests: face entry, normal check-in, a
 * mid-shift check-in and face verification. Each request goes to CheckInModel and reports back to
 * CheckInView, using the same pattern of a bridge callback plus the inherited compositeDisposable.
 * It also has a local geofence test that compares the distance between two coordinates with a
 * radius, and a one-second timer that keeps a clock label on the view up to date. The timer keeps
 * its subscription in mDisposable and reuses shared SimpleDateFormat fields on each tick.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;
import com.mivator.performance.model.model.attendance.CheckInModel;
import com.mivator.performance.view.attendance.view.CheckInView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CheckInPresenter extends BasePresenter {

    private CheckInView checkInView;

    private final CheckInModel checkInModel;
    /**
     * Holds the text most recently sent to the view by the clock timer. If signType is neither 0
     * nor 1 it keeps its earlier value.
     */
    private String resultString = "";
    /**
     * The subscription of the running clock timer. refreshClockTime reads it to remove the
     * previous timer before storing the new one.
     */
    private Disposable mDisposable;
    /**
     * Formats the current time for display, for example 08:59:07. The clock ticks only on the main
     * thread, so this shared instance is used from a single thread.
     */
    private SimpleDateFormat nowFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Parses the caller's workTime and reformats the current time, both as hours and minutes. The
     * shared instance is reused by every tick on the main thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    private Date workTimeDate;


    public CheckInPresenter(Context mContext , CheckInView view){
        this.checkInView = view;
        checkInModel = new CheckInModel(mContext);
    }

    /**
     * 请求面部识别接口
     * @param userId
     * @param facePath
     */
    public void attendanceFaceInput(String userId , String createBy, String facePath){
        // The order changes here: the method takes userId before createBy, but the model receives
        // createBy first and then userId.
        compositeDisposable.add(
                checkInModel.attendanceFaceInput(createBy, userId, facePath, new BaseDataBridge.AttendanceFaceInputDataBridge() {
                    @Override
                    public void onSuccess(FaceInputBean bean) {
                        checkInView.onFaceInputSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        checkInView.onError(msg);
                    }
                })
        );

    }

    /**
     * 考勤打卡
     */
    public void attendanceCheckIn(String arMOrgId ,String arMUserId, String facePath , String arLongitude ,String arLatitude,String arAddress ,String arComments,String arFilePath ,String arImgPath
            ,String signType,String arRecordDate, String createBy,String arMinFilePath,String minFacePath){
        // All fourteen strings go to the model in the order of this method's parameters. Because
        // every one is a String, two swapped values still compile.
        compositeDisposable.add(
                checkInModel.attendanceCheckIn(arMOrgId, arMUserId, facePath, arLongitude ,arLatitude , arAddress , arComments, arFilePath ,arImgPath,signType, arRecordDate, createBy,arMinFilePath, minFacePath, new BaseDataBridge.AttendanceCheckInDataBridge() {
                    @Override
                    public void onSuccess(AttendanceCheckInBean bean) {
                        checkInView.onCheckInSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        checkInView.onError(msg);
                    }
                })
        );
    }

    /**
     * 判断是否在打卡范围内
     * @param latitude
     * @param longitude
     * @param radius
     */
    public boolean isInAttendanceScope(double currentlatitude,double currentlongitude,double radius,double latitude,double longitude){
        // Builds one point from the device's current position and one from the configured site.
        // The argument order is latitude and then longitude, matching LatLng's constructor.
        LatLng currentLatLng = new LatLng(currentlatitude,currentlongitude);
        LatLng realLatLng = new LatLng(latitude,longitude);
        double distance= DistanceUtil.getDistance(currentLatLng, realLatLng);
        // The test is inclusive. With radius 100, a distance of exactly 100 is inside, and a
        // distance of 100.5 is outside. The radius has to be in the same unit that getDistance
        // returns.
        if(radius >= distance){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 中途打卡
     */
    public void attendanceHalfCheckIn(String arhMOrgId, String arhMUserId, String arhDate, String arhRecordTime, String facePath, String createBy,
                                      String arhLongitude, String arhLatitude, String arhAddress){

        // The arguments reach the model in the same order as this method's parameters; coordinates
        // and times stay strings and are not parsed here.
        compositeDisposable.add(
                checkInModel.attendanceHalfCheckIn(arhMOrgId, arhMUserId, arhDate, arhRecordTime, facePath, createBy, arhLongitude, arhLatitude, arhAddress, new BaseDataBridge.HalfCheckInDataBridge() {
                    @Override
                    public void onSuccess(HalfCheckInBean bean) {
                        checkInView.onHalfCheckInSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        checkInView.onError(msg);
                    }
                })
        );

    }


    /**
     * 人脸识别
     */
    public void checkFace(String createBy , String facePath , String userId){
        // Reports only through onCheckFaceSuccess or onError; whether the face matched is for the
        // view to read from the CheckFaceBean.
        compositeDisposable.add(
                checkInModel.checkFace(createBy, facePath, userId, new BaseDataBridge.CheckFaceDataBridge() {
                    @Override
                    public void onSuccess(CheckFaceBean bean) {
                        checkInView.onCheckFaceSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        checkInView.onError(msg);
                    }
                })
        );

    }


    /**
     * 每秒刷新打卡时间
     */
    public void refreshClockTime(String workTime , int signType){
        // interval(0, 1, SECONDS) emits the first tick at once and then one every second. Ticks
        // are observed on the main thread, so the view is updated there. The subscription is held
        // in mDisposable and in compositeDisposable. A second call stops the earlier timer and
        // replaces mDisposable.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // CompositeDisposable.remove also disposes the old subscription, so the
                        // earlier timer stops before the new one is stored.
                        if (mDisposable != null) {
                            compositeDisposable.remove(mDisposable);
                        }
                        mDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The time is read on every tick rather than by counting ticks, so the
                        // label stays on the wall clock even if a tick comes late.
                        String nowString = nowFormat.format(System.currentTimeMillis());
                        try {
                            // workTime has to match HH:mm. If the text cannot be parsed, a
                            // ParseException skips this tick's view update.
                            workTimeDate = dateFormat.parse(workTime);
                            String nowTime = dateFormat.format(System.currentTimeMillis());
                            dateFormat.parse(nowTime);
                            // Chooses the label suffix from signType. For example, at 08:59:07
                            // with signType 0 the view gets the time followed by the signType 0
                            // suffix. Any other signType updates nothing for that tick.
                            if(signType == 0){
                                resultString = nowString + " 上班打卡";
                                checkInView.onRefreshTimeSuccess(resultString,false);
                            } else if(signType == 1){
                                resultString = nowString + " 下班打卡";
                                checkInView.onRefreshTimeSuccess(resultString,false);
                            }
                        } catch (ParseException e) {
                            // The exception is only printed, and the timer keeps ticking, so the
                            // next second tries again.
                            e.printStackTrace();
                        }
                    }

                    // The timer's onError and onComplete handlers are empty, so nothing is
                    // reported to the view from either of them.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The BasePresenter lifecycle hooks are empty, so the clock timer and any pending requests
     * keep running while the screen is paused.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

}
