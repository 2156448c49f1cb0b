/*
 * Sends message-related requests to the server and hands each result back through a
 * BaseDataBridge: listing join applications, approving one, applying to join, and sending a
 * notice. Each public method turns its arguments into a request, runs it on the io scheduler and
 * delivers callbacks on the Android main thread. The AttendanceApiManager calls take a Gson JSON
 * string, while applyJoin passes plain arguments to ApiManager. The methods share one disposable
 * field, which onSubscribe overwrites, so it holds the handle of the most recent call. Each method
 * keeps its last response in a field of its own, which onNext fills and onComplete reports.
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

/**
 * @Describe: 通知秘书
 */

public class SecretaryModel implements BaseModel {

    /**
     * May be null when the no-argument constructor is used; every onSubscribe checks it before
     * testing the network and before reading the error string from resources.
     */
    private Context context;
    /**
     * Shared by all four methods and set in their onSubscribe callbacks, which RxJava calls during
     * subscribe(), so the caller receives the handle for the call it just made.
     */
    private Disposable disposable;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;

    public SecretaryModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Sets only attendanceApiManager, through the getter that takes no Context; context and
     * apiManager stay null, so the network check in onSubscribe is skipped for calls made on this
     * instance.
     */
    public SecretaryModel( ) {

        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 申请列表
     * @param dataBridge
     */
    private ApplyJoinCompanyListBean applyJoinCompanyListBean;
    /**
     * Requests one page of join applications for receiveId and messageType, using pageNumber and
     * pageSize as given. The response kept by onNext is passed to onSuccess only when the stream
     * completes; on error only the exception message is forwarded.
     */
    public Disposable applyJoinCompanyList(String receiveId,int messageType,int pageNumber, int pageSize, final BaseDataBridge dataBridge) {

        // The param bean takes messageType before receiveId, the reverse of this method's own
        // parameter order.
        String json = new Gson().toJson(new ApplyJoinCompanyListParamBean(messageType,receiveId,pageNumber,pageSize));
        attendanceApiManager.applyJoinCompanyList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyJoinCompanyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // With no connection, disposing stops this observer from receiving the
                        // result, and the caller gets the R.string.net text through onError
                        // instead of a response.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }
                    @Override
                    public void onNext(ApplyJoinCompanyListBean bean) {
                        // Only the latest emission is kept; if the stream completes with none,
                        // onComplete reports whatever this field already held, which is null
                        // before the first response.
                        applyJoinCompanyListBean = bean;
                    }
                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(applyJoinCompanyListBean);
                    }
                });

        // Already set by onSubscribe inside subscribe() above, so the handle returned belongs to
        // this call.
        return disposable;
    }
    /**
     * 审批申请
     *
     * @param dataBridge
     */
    private UpdateJoinBean updateJoinBean;
    /**
     * Sends an approval decision with status and remark for application id; the UpdateJoinBean
     * stored by onNext is reported on completion.
     */
    public Disposable applyJoinStatus(int id,String remark,int status,  final BaseDataBridge dataBridge) {
        // Serialized with Gson in the order id, remark, status, matching this method's
        // parameters.
        String json = new Gson().toJson(new ApplyJoinStatusParamBean(id,remark,status));
        attendanceApiManager.applyJoinStatus(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateJoinBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }
                    @Override
                    public void onNext(UpdateJoinBean bean) {
                        updateJoinBean = bean;
                    }
                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(updateJoinBean);
                    }
                });
        return disposable;
    }

    /**
     * 申请加入
     *
     * @param dataBridge
     */
    private UpdateJoinStatusBean updateJoinStatusBean;
    /**
     * Unlike the other methods, passes its four values straight to ApiManager.applyJoin with no
     * JSON step, so it depends on apiManager, which only the Context constructor sets.
     */
    public Disposable applyJoin(int applyStatus,String id,String company,String personnel,  final BaseDataBridge dataBridge) {

        apiManager.applyJoin(applyStatus, id,company, personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateJoinStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }
                    @Override
                    public void onNext(UpdateJoinStatusBean bean) {
                        updateJoinStatusBean = bean;
                    }
                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(updateJoinStatusBean);
                    }
                });
        return disposable;
    }
    /**
     * 通知秘书
     *
     * @param dataBridge
     */
    private SendMessageBean sendMessageBean;
    /**
     * Builds a SendMessageParamBean from sender, receiver, flag, messType and messBody, with the
     * fixed value 1 placed between flag and messType, and posts it as JSON through
     * AttendanceApiManager.
     */
    public Disposable sendSuccessMessage(String sender, String receiver, int flag, String messType,String messBody,final BaseDataBridge dataBridge) {

        String json = new Gson().toJson(new SendMessageParamBean(sender
                ,receiver,flag,1,messType,messBody));

        attendanceApiManager.sendSuccessMessage(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }
                    @Override
                    public void onNext(SendMessageBean bean) {
                        sendMessageBean = bean;
                    }
                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        // Reports the last SendMessageBean; as in the other methods, success is
                        // signalled only here, never from onNext.
                        dataBridge.onSuccess(sendMessageBean);
                    }
                });
        return disposable;
    }
}
