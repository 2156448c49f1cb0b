/*
 * Sends four join and message requests to the server and hands each answer to a BaseDataBridge.
 * Three methods turn their arguments into a JSON string with Gson and call AttendanceApiManager.
 * applyJoin passes its values straight to ApiManager. Each request runs on the IO scheduler and is
 * observed on the Android main thread. The bridge gets onSuccess with the bean saved from the last
 * onNext, or onError with a message. When a Context is present, onSubscribe first checks
 * connectivity and, if the network is down, disposes the request and reports a string resource.
 * All methods write one shared disposable field and return it.
 */
package com.mivator.performance.model.model.message;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListParamBean;
import com.mivator.performance.model.entity.message.ApplyJoinStatusParamBean;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.entity.message.SendMessageParamBean;
import com.mivator.performance.model.entity.message.UpdateJoinBean;
import com.mivator.performance.model.entity.message.UpdateJoinStatusBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ExamineMessageModel implements BaseModel {
    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Shared by all four methods. Each onSubscribe overwrites it, so it holds the subscription of
     * the most recent call, not of every request still in flight.
     */
    private Disposable disposable;
    /**
     * Each bean field keeps the last item its method's onNext received and is replaced on every
     * later call of that method.
     */
    private ApplyJoinCompanyListBean applyJoinCompanyListBean;
    private UpdateJoinBean updateJoinBean;
    private UpdateJoinStatusBean updateJoinStatusBean;
    private SendMessageBean sendMessageBean;

    /**
     * With this constructor the Context is kept for the connectivity check and the error string,
     * and both API managers are obtained from it.
     */
    public ExamineMessageModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * The answer comes later: the list through baseDataBridge.onSuccess, or a message through
     * onError. The returned Disposable can cancel the request.
     */
    public Disposable applyJoinCompanyList(String receiveId, int messageType, int pageNumber, int pageSize, final BaseDataBridge baseDataBridge) {
        // The bean takes messageType before receiveId, the reverse of this method's parameter
        // order.
        String param = new Gson().toJson(new ApplyJoinCompanyListParamBean(messageType, receiveId, pageNumber, pageSize));
        attendanceApiManager.applyJoinCompanyList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyJoinCompanyListBean>() {
                    // Held per subscription, so the bean reported at completion belongs to this
                    // request even if another call replaces the shared field in the meantime.
                    private ApplyJoinCompanyListBean result;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs inside the subscribe call on the calling thread, so
                        // this field already holds this request's Disposable when the method
                        // returns it.
                        disposable = d;
                        // With the no-argument constructor context is null, so this check is
                        // skipped and the request goes ahead whatever the network state.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // After dispose no further events arrive, so the bridge sees only
                                // the network error and never onSuccess. This onError runs on the
                                // calling thread, not on the main thread.
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(ApplyJoinCompanyListBean applyJoinCompanyListBean) {
                        // Only the latest item is kept. If the stream completes with no item,
                        // onComplete passes on null.
                        ExamineMessageModel.this.applyJoinCompanyListBean = applyJoinCompanyListBean;
                        result = applyJoinCompanyListBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for some exceptions, so the bridge may receive
                        // a null string.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when the stream ends without error, and delivered on the
                        // main thread because of observeOn.
                        baseDataBridge.onSuccess(result);
                    }
                });
        return disposable;
    }

    public Disposable applyJoinStatus(int id, String remark, int status, final BaseDataBridge baseDataBridge) {
        String param = new Gson().toJson(new ApplyJoinStatusParamBean(id, remark, status));
        attendanceApiManager.applyJoinStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateJoinBean>() {
                    // Same per-request holder as in applyJoinCompanyList: the bridge gets this
                    // call's answer, not whatever the shared field holds.
                    private UpdateJoinBean result;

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
                    public void onNext(UpdateJoinBean updateJoinBean) {
                        ExamineMessageModel.this.updateJoinBean = updateJoinBean;
                        result = updateJoinBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without emitting, result is still null and
                        // onSuccess receives null.
                        baseDataBridge.onSuccess(result);
                    }
                });
        return disposable;
    }

    /**
     * Unlike the other three methods, this one goes through ApiManager and passes its four values
     * as separate arguments, not as a Gson JSON string.
     */
    public Disposable applyJoin(int applyStatus, String id, String company, String personnel, final BaseDataBridge baseDataBridge) {
       apiManager.applyJoin(applyStatus, id, company, personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateJoinStatusBean>() {
                    private UpdateJoinStatusBean result;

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
                    public void onNext(UpdateJoinStatusBean updateJoinStatusBean) {
                        ExamineMessageModel.this.updateJoinStatusBean = updateJoinStatusBean;
                        result = updateJoinStatusBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(result);
                    }
                });
        return disposable;
    }

    public Disposable sendSuccessMessage(String sender, String receiver, int flag, String messType, String messBody, final BaseDataBridge baseDataBridge) {
        // The fourth constructor argument is fixed at 1, so callers can't choose it. The other
        // five come from the parameters in their given order.
        String param = new Gson().
                toJson(new SendMessageParamBean(sender, receiver, flag, 1, messType, messBody));
        attendanceApiManager.sendSuccessMessage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendMessageBean>() {
                    private SendMessageBean result;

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
                    public void onNext(SendMessageBean sendMessageBean) {
                        // Both the shared field and the local result are set, and onComplete
                        // reports the local one.
                        ExamineMessageModel.this.sendMessageBean = sendMessageBean;
                        result = sendMessageBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(result);
                    }
                });
        // The value returned is the one this call's onSubscribe has just stored.
        return disposable;
    }

    /**
     * Only attendanceApiManager is set, through the getter that takes no Context. context and
     * apiManager stay null, so onSubscribe runs no network check.
     */
    public ExamineMessageModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }
}
