/*
 * Groups four attendance message requests: listing company join applications by message type,
 * setting the status of one application, submitting a join request, and sending a notification
 * message. Three of them build a parameter bean, serialize it with Gson and post the JSON string
 * to the attendance API. applyJoin instead passes its values to the general ApiManager. Each
 * request subscribes on an io thread and delivers callbacks on the main thread. When a Context is
 * present, it checks connectivity in onSubscribe. It holds the onNext item in a field and hands it
 * to the BaseDataBridge on onComplete. The first three methods issue the same requests as
 * ApplyJoinCompanyModel.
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
 *
 * 类描述 //考勤相关
 */
public class AttendanceMessageModel implements BaseModel {

    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Single Disposable for all methods. Each call overwrites it and returns it, so a caller must
     * keep the value from its own call to cancel that request.
     */
    private Disposable disposable;
    /**
     * Result fields, one per reply type, reused across calls. onComplete reports whatever value is
     * present at that point.
     */
    private ApplyJoinCompanyListBean applyJoinCompanyListBean;
    private UpdateJoinBean updateJoinBean;
    private UpdateJoinStatusBean updateJoinStatusBean;
    private SendMessageBean sendMessageBean;
    /**
     * applyJoin and the offline check both rely on fields that only this constructor sets:
     * apiManager and context.
     */
    public AttendanceMessageModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * context stays null, so onSubscribe never checks the network. apiManager also stays null.
     */
    public AttendanceMessageModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 申请加入公司列表，按申请状态查询
     * @param receiveId
     * @param pageSize
     * @param messageType
     * @param pageNumber
     * @param dataBridge
     * @return
     */
    public Disposable applyJoinCompanyList(String receiveId, int messageType, int pageNumber, int pageSize, BaseDataBridge dataBridge){
        Gson gson = new Gson();
        // The constructor order is messageType, receiveId, pageNumber, pageSize. pageNumber and
        // pageSize are both int, so swapping them still compiles.
        ApplyJoinCompanyListParamBean applyJoinCompanyListParamBean = new ApplyJoinCompanyListParamBean(messageType,receiveId,pageNumber,pageSize);
        // Gson drops null fields by default, so a null receiveId does not appear in the body.
        String body = gson.toJson(applyJoinCompanyListParamBean);
        attendanceApiManager.applyJoinCompanyList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyJoinCompanyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            // Disposing first stops the request, and then the bridge is told the
                            // device is offline through the net string resource.
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(ApplyJoinCompanyListBean s) {
                        applyJoinCompanyListBean = s;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a normal completion. On failure, the bridge gets onError
                        // and this line never runs.
                        dataBridge.onSuccess(applyJoinCompanyListBean);
                    }
                });
        return disposable;
    }

    //处理加入公司的申请
    public Disposable applyJoinStatus(int id, String remark, int status, BaseDataBridge dataBridge){
        Gson gson = new Gson();
        // id and status are both int, placed first and third.
        ApplyJoinStatusParamBean applyJoinStatusParamBean = new ApplyJoinStatusParamBean(id,remark,status);
        // The JSON body carries id, remark and status. With Gson defaults, a null remark is
        // omitted.
        String body = gson.toJson(applyJoinStatusParamBean);
        attendanceApiManager.applyJoinStatus(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateJoinBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(UpdateJoinBean s) {
                        updateJoinBean = s;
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
     * 申请加入公司
     * @return
     */
    public Disposable applyJoin(int applyStatus, String id, String company, String personnel, BaseDataBridge dataBridge){
        // Unlike the other three methods, this one builds no Gson body and uses apiManager rather
        // than attendanceApiManager.
        apiManager.applyJoin(applyStatus,id,company,personnel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateJoinStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(UpdateJoinStatusBean s) {
                        updateJoinStatusBean = s;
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
     *发送通知消息
     * @return
     */
    public Disposable sendSuccessMessage(String sender, String receiver, int flag, String messType, String messBody, BaseDataBridge dataBridge){
        Gson gson = new Gson();
        // The fourth argument is always 1; only flag comes from the caller.
        SendMessageParamBean sendMessageParamBean = new SendMessageParamBean(sender,receiver,flag,1,messType,messBody);
        // Example: flag 0 yields SendMessageParamBean(sender, receiver, 0, 1, messType, messBody),
        // which is then posted as a JSON string.
        String body = gson.toJson(sendMessageParamBean);
        attendanceApiManager.sendSuccessMessage(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(SendMessageBean s) {
                        // Keeps the reply for onComplete. If more than one item arrives, only the
                        // last is reported.
                        sendMessageBean = s;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without an onNext, this passes null on first
                        // use, or the reply of an earlier send.
                        dataBridge.onSuccess(sendMessageBean);
                    }
                });
        return disposable;
    }
}
