/*
 * Wraps three remote requests as RxJava subscriptions that run on the io scheduler and report on
 * the Android main thread through a BaseDataBridge. The three requests send a verification code
 * for a phone, submit login, user, device and verification details, and post an AddHolidaySetBean.
 * Every method follows one path: onSubscribe stores the Disposable and aborts when the device is
 * offline, onNext keeps the response in a field, and onComplete hands that field to onSuccess. The
 * disposable field is shared, so it holds the subscription started last.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.mine.PersonnelBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ZhuCeModel implements BaseModel {
    private Context context;
    private ApiManager manager;
    /**
     * Last item from each request, stored by onNext and read by onComplete; the values stay in
     * place between calls of the same method.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;
    private PersonnelBean personnelBean;
    private ProcessResultBean processResultBean;
    /**
     * Set synchronously by whichever onSubscribe ran last, and returned by the method that started
     * that subscription.
     */
    private Disposable disposable;
    /**
     * Used only by addHolidaySet; sendSms and addRenShi go through manager.
     */
    private AttendanceApiManager managers;


    public ZhuCeModel(Context context) {
        // Kept for the offline check and for loading the error string; both managers are fetched
        // with it.
        this.context = context;
        manager = ApiManager.getApiManager(context);
        managers = AttendanceApiManager.getApiManager(context);
    }



    /**
     * Model----去发送验证码
     *
     * @param phone
     * @param captchaType
     * @param baseDataBridge
     * @return
     */
    public Disposable sendSms(String phone, String captchaType, final BaseDataBridge baseDataBridge) {
        // subscribeOn moves the request to the io scheduler, and observeOn puts every callback,
        // bridge calls included, on the main thread.
        manager.sendSms(phone, captchaType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs inside subscribe(), before the request is scheduled, so
                        // this value is already set when the method returns it.
                        disposable = d;

                        // With a null context the offline check is skipped and the request
                        // proceeds.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing cancels the request, so the bridge sees only the
                                // network error and no later onSuccess.
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean value) {
                        checkModuleSuccessBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null, and that null is passed to the bridge as is.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // With no emitted item, the value left by an earlier call, or null on
                        // first use, is delivered.
                        baseDataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        return disposable;
    }

    public Disposable addRenShi(String loginName, String password, String userType, String deviceType, String deviceToken, String verifyCode, final BaseDataBridge baseDataBridge) {
        // Same flow as sendSms; the six strings are handed to manager.addRenShi in this order
        // without any checks.
        manager.addRenShi(loginName, password, userType, deviceType, deviceToken, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonnelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(PersonnelBean value) {
                        personnelBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(personnelBean);
                    }
                });
        return disposable;

    }

    public Disposable addHolidaySet(AddHolidaySetBean addHolidaySetBean, final BaseDataBridge baseDataBridge) {
        // The bean is passed as is through the attendance manager; the callbacks mirror the other
        // two methods.
        managers.addPersonnelHolidaySet(addHolidaySetBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProcessResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(ProcessResultBean value) {
                        processResultBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(processResultBean);
                    }
                });
        return disposable;
    }
}
