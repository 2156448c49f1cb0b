/*
 * Sends the face-input, check-in, half check-in and face-check requests through
 * AttendanceApiManager for a caller listening on a BaseDataBridge. Each method packs its arguments
 * into a param bean, serializes it with Gson, and subscribes with the request on an io thread and
 * the callbacks on the main thread. Of the four, only checkFace also URL-encodes the JSON. Each
 * observer saves the emitted bean in its own field and reports it to onSuccess when the stream
 * completes, while errors and a failed connectivity check go to onError. All four write and return
 * the one shared disposable field.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.CheckFaceParamBean;
import com.mivator.performance.model.entity.attendance.FaceCheckInParamBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.FaceInputParamBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 考勤打卡与人脸录入
 */
public class CheckInModel implements BaseModel{

    private AttendanceApiManager attendanceApiManager;
    /**
     * Null after the no-argument constructor, which disables the network check in every
     * onSubscribe.
     */
    private Context context;
    /**
     * Overwritten on every call, so it refers only to the latest subscription; to cancel a
     * particular request, a caller needs the Disposable that call returned.
     */
    private Disposable disposable;
    private FaceInputBean faceInputBean;
    private AttendanceCheckInBean attendanceCheckInBean;
    private HalfCheckInBean halfCheckInBean;
    private CheckFaceBean checkFaceBean;

    public CheckInModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public CheckInModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * Sends createBy, userId and facePath as Gson JSON without URL-encoding, unlike checkFace.
     */
    public Disposable attendanceFaceInput(String createBy, String userId, String facePath, final BaseDataBridge dataBridge){
        FaceInputParamBean paramBean = new FaceInputParamBean(createBy, userId, facePath);
        String params = new Gson().toJson(paramBean);
        attendanceApiManager.attendanceFaceInput(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceInputBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs inside subscribe() on the calling thread, before the io
                        // work starts, so the disposable returned below belongs to this request.
                        disposable = d;
                        if (context == null) return;
                        if (!NetWorkUtils.isNetworkAvailable(context)) {
                            // Disposing here stops the pending request, so the net error message
                            // is all dataBridge receives for this call.
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(FaceInputBean faceInputBean) {
                        CheckInModel.this.faceInputBean = faceInputBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Completion carries no value, so the result comes from the field onNext
                        // filled. If the stream completed with no item, the value left by an
                        // earlier call, or null, is passed on.
                        dataBridge.onSuccess(faceInputBean);
                    }
                });
        return disposable;
    }

    /**
     * Records a check-in from fourteen string values plus the bridge, placed in
     * FaceCheckInParamBean and sent as plain Gson JSON with no URL-encoding. Gson's default drops
     * null arguments from the JSON.
     */
    public  Disposable attendanceCheckIn(String arMOrgId, String arMUserId, String facePath, String arLongitude, String arLatitude, String arAddress, String arComments, String arFilePath, String arImgPath, String signType , String arRecordDate ,String createBy, String arMinFilePath, String minFacePath, final BaseDataBridge dataBridge) {
        // The constructor takes arImgPath before arFilePath, the reverse of this method's parameter
        // order. The values are matched by position.
        FaceCheckInParamBean paramBean = new FaceCheckInParamBean(arMOrgId, arMUserId, facePath, arLongitude, arLatitude, arAddress, arComments, arImgPath, arFilePath, signType, arRecordDate, createBy, arMinFilePath, minFacePath);
        String params = new Gson().toJson(paramBean);
        attendanceApiManager.attendanceCheckIn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendanceCheckInBean>() {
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
                    public void onNext(AttendanceCheckInBean attendanceCheckInBean) {
                        CheckInModel.this.attendanceCheckInBean = attendanceCheckInBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the AttendanceCheckInBean stored by onNext. Overlapping
                        // check-ins on one instance share this field, so each completion reads the
                        // latest stored response.
                        dataBridge.onSuccess(attendanceCheckInBean);
                    }
                });
        return disposable;
    }

    /**
     * Records a half check-in from nine string values, placed in HalfCheckInParamBean and sent as
     * Gson JSON without URL-encoding.
     */
    public Disposable attendanceHalfCheckIn(String arhMOrgId, String arhMUserId, String arhDate, String arhRecordTime, String facePath, String createBy, String arhLongitude, String arhLatitude, String arhAddress, final BaseDataBridge dataBridge) {
        // Here arhLatitude is passed before arhAddress, in the same order as this method's
        // parameters.
        HalfCheckInParamBean paramBean = new HalfCheckInParamBean(arhMOrgId, arhMUserId, arhDate, arhRecordTime, facePath, createBy, arhLongitude, arhLatitude, arhAddress);
        String params = new Gson().toJson(paramBean);
        attendanceApiManager.attendanceHalfCheckIn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HalfCheckInBean>() {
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
                    public void onNext(HalfCheckInBean halfCheckInBean) {
                        CheckInModel.this.halfCheckInBean = halfCheckInBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(halfCheckInBean);
                    }
                });

        // Holds this call's Disposable, set synchronously in onSubscribe.
        return disposable;
    }


    /**
     * Verifies a face for userId. The param bean also carries System.currentTimeMillis() read at
     * call time, so two calls with the same arguments still produce different JSON. The JSON is
     * URL-encoded as UTF-8 before sending.
     */
    public Disposable checkFace(String createBy, String facePath, String userId, final BaseDataBridge dataBridge) {
        CheckFaceParamBean paramBean = new CheckFaceParamBean(createBy, facePath, userId, System.currentTimeMillis());
        String params = new Gson().toJson(paramBean);
        try {
            params = URLEncoder.encode(params , "utf-8");
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the trace is printed and the raw JSON is sent; every Java
            // platform must support UTF-8.
            e.printStackTrace();
        }
        attendanceApiManager.checkFace(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckFaceBean>() {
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
                    public void onNext(CheckFaceBean checkFaceBean) {
                        CheckInModel.this.checkFaceBean = checkFaceBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only completion delivers the CheckFaceBean; an error ends the stream
                        // through onError instead, so the caller receives one of the two.
                        dataBridge.onSuccess(checkFaceBean);
                    }
                });
        return disposable;
    }

}
