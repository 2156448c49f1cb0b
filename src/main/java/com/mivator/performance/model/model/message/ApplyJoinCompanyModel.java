/*
 * Wraps four requests: listing company join applications by message type, setting the status of
 * one application, submitting a join request, and saving a holiday set. applyJoinCompanyList and
 * applyJoinStatus send Gson JSON bodies to the attendance API. applyJoin passes its four values to
 * the general ApiManager, and addHolidaySet passes its bean unchanged. All four subscribe on io
 * and observe on the main thread. When offline, they cancel and report a network message. Each
 * keeps its onNext item in a per-request field and reports it to the BaseDataBridge on onComplete.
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
import com.mivator.performance.model.entity.message.UpdateJoinBean;
import com.mivator.performance.model.entity.message.UpdateJoinStatusBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApplyJoinCompanyModel implements BaseModel {

    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Shared by all four methods. Each overwrites it in onSubscribe and returns it, so only the
     * value returned by a given call cancels that call's request.
     */
    private Disposable disposable;
    /**
     * One result field per reply type, each kept between calls. A stream that completes without an
     * item therefore reports the earlier value, or null.
     */
    private ApplyJoinCompanyListBean applyJoinCompanyListBean;
    private UpdateJoinBean updateJoinBean;
    private UpdateJoinStatusBean updateJoinStatusBean;
    /**
     * Result of addHolidaySet.
     */
    private ProcessResultBean processResultBean;

    /**
     * The only constructor that sets apiManager, which applyJoin needs. It also supplies the
     * Context used for the offline check and the net string.
     */
    public ApplyJoinCompanyModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Here context and apiManager stay null. The offline check is skipped, and only
     * attendanceApiManager is available.
     */
    public ApplyJoinCompanyModel() {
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
    public Disposable applyJoinCompanyList(String receiveId,int messageType,int pageNumber,int pageSize,BaseDataBridge dataBridge){
        // The arguments come in the order receiveId, messageType, pageNumber, pageSize, which
        // differs from the order in the javadoc.
        Gson gson = new Gson();
        // The bean takes messageType before receiveId. pageNumber and pageSize are both int, so
        // swapping them would still compile.
        ApplyJoinCompanyListParamBean applyJoinCompanyListParamBean = new ApplyJoinCompanyListParamBean(messageType,receiveId,pageNumber,pageSize);
        // With Gson's default settings, null fields are left out of the JSON, so a null receiveId
        // does not appear in the body.
        String body = gson.toJson(applyJoinCompanyListParamBean);
        attendanceApiManager.applyJoinCompanyList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyJoinCompanyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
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
                        // Example: a reply with one list bean is stored by onNext and then passed
                        // to onSuccess here. If onError fires instead, onSuccess is never called
                        // for that request.
                        dataBridge.onSuccess(applyJoinCompanyListBean);
                    }
                });
        return disposable;
    }
    //处理加入公司的申请
    public Disposable applyJoinStatus(int id,String remark,int status,BaseDataBridge dataBridge){
        // The JSON body carries id, remark and status. With Gson defaults, a null remark is
        // omitted.
        Gson gson = new Gson();
        // id and status are both int and go first and third, with remark
        // between them.
        ApplyJoinStatusParamBean applyJoinStatusParamBean = new ApplyJoinStatusParamBean(id,remark,status);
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
                        // e.getMessage() may be null, and the bridge then receives null as the
                        // error text.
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
    public Disposable applyJoin(int applyStatus, String id,String company,String personnel,BaseDataBridge dataBridge){
        // This is the only request here that goes through apiManager. Its four values are passed
        // directly rather than as a JSON body.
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
     * 添加和修改节假日集合
     * @return
     */
    public Disposable addHolidaySet(AddHolidaySetBean addHolidaySetBean, BaseDataBridge dataBridge){
        // The AddHolidaySetBean is passed to addHolidaySet as is, leaving its serialization to the
        // API manager.
        attendanceApiManager.addHolidaySet(addHolidaySetBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProcessResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(ProcessResultBean s) {
                        processResultBean = s;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports processResultBean, which keeps its earlier value if this stream
                        // completes without an item.
                        dataBridge.onSuccess(processResultBean);
                    }
                });
        return disposable;
    }
}
