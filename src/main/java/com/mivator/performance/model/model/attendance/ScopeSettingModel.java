/*
 * Creates or updates a user's attendance scope: a longitude, latitude, address and range tied to
 * an org and a user. Each method builds its parameter bean, serializes it with Gson and passes the
 * JSON to the api manager without URL encoding. Both subscribe on the io scheduler and observe on
 * the main thread. Each stores its result in its own field but writes the one shared disposable
 * field, then reports through a BaseDataBridge.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.SetScopeBean;
import com.mivator.performance.model.entity.attendance.SetScopeParamBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceScopeParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScopeSettingModel implements BaseModel {

    private AttendanceApiManager attendanceApiManager;
    /**
     * Shared by both methods; it holds the handle of whichever call subscribed last.
     */
    private Disposable disposable;
    /**
     * Null with the no-argument constructor, so neither method checks connectivity first.
     */
    private Context context;
    /**
     * Separate result fields keep create and update results apart; each onComplete hands on only
     * its own.
     */
    private SetScopeBean setScopeBean;
    private UpdateAttendanceScopeBean updateAttendanceScopeBean;

    public ScopeSettingModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public ScopeSettingModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Every value, including coordinates and range, is a String, so Gson writes them quoted, e.g.
     * "aspRange":"300". With default settings Gson leaves out null fields entirely.
     */
    public Disposable setAttendanceScope(String aspMOrgId, String aspMUserId, String aspLongitude,
                                         String aspLatitude, String aspAddress, String
                                                 aspRange, String createBy, BaseDataBridge
                                                 baseDataBridge ){

        // Values go to the bean by position and all are Strings, so swapping, say, longitude and
        // latitude still compiles and is sent as is.
        SetScopeParamBean setScopeParamBean = new SetScopeParamBean(aspMOrgId,
                aspMUserId,
                aspLongitude,
                aspLatitude,
                aspAddress,
                aspRange,
                createBy);

        Gson gson = new Gson();
        String json = gson.toJson(setScopeParamBean);
        // The JSON string is passed unchanged, with no URL encoding, unlike the query models that
        // encode theirs.
        attendanceApiManager.addAttendanceScope(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetScopeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe, so the field is set before
                        // setAttendanceScope returns it.
                        disposable = d;
                        // With a Context and no network, the subscription is disposed and the
                        // bridge gets the R.string.net text.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(SetScopeBean value) {
                        // Stored only; onComplete passes it on.
                        setScopeBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge receives null if the throwable has no message.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes null on a fresh instance if the stream completed without a value.
                        baseDataBridge.onSuccess(setScopeBean);
                    }
                });
        return disposable;
    }

    /**
     * Takes the same fields as setAttendanceScope plus id, and also sends its JSON unencoded.
     */
    public Disposable updateAttendanceScope(String aspMOrgId, String aspMUserId, String
                                            aspLongitude, String aspLatitude, String aspAddress,
                                            String aspRange, String id, String
                                            createBy, BaseDataBridge
            baseDataBridge ){

        // id sits between aspRange and createBy; since every argument is a String, a misordered
        // call still compiles.
        UpdateAttendanceScopeParamBean updateAttendanceScopeParamBean = new
                UpdateAttendanceScopeParamBean(aspMOrgId,
                aspMUserId,
                aspLongitude,
                aspLatitude,
                aspAddress,
                aspRange,
                id,
                createBy);

        Gson gson = new Gson();
        String json = gson.toJson(updateAttendanceScopeParamBean);
        // Sent as raw JSON, the same as the create call.
        attendanceApiManager.updateAttendanceScope(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateAttendanceScopeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overwrites any handle left by setAttendanceScope on this instance.
                        disposable = d;
                        // Only runs when a Context was supplied; without a network the request is
                        // dropped and the bridge is told through R.string.net.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(UpdateAttendanceScopeBean value) {
                        // Kept until onComplete; only the last value reaches the bridge.
                        updateAttendanceScopeBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null, and then so is the bridge's error text.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes the field as it stands at completion, null on a fresh instance if
                        // nothing arrived.
                        baseDataBridge.onSuccess(updateAttendanceScopeBean);
                    }
                });
        // This call's handle unless another call on the instance subscribed in between.
        return disposable;
    }
}
