/*
 * Requests journal entries for a createBy and userId pair with page number and page size. The
 * arguments are packed into a parameter bean, serialized with Gson to a JSON string, and sent
 * through AttendanceApiManager on the io scheduler, with callbacks on the main thread. onNext
 * stores the response, and onComplete hands it to the BaseDataBridge. When a context was given and
 * the device is offline, the call ends with an error instead.
 */
package com.mivator.performance.model.model.journal;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;
import com.mivator.performance.model.entity.journal.GetMyJournalDetailParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyJournalModel implements BaseModel {
    private Context context;
    private ApiManager apiManager;
    private AttendanceApiManager attendanceApiManager;
    /**
     * Written by onSubscribe inside subscribe(), so getMyJournalDetail returns this call's
     * subscription.
     */
    private Disposable disposable;
    private GetMyJournalBean getMyJournalBean;

    public MyJournalModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * With no context, connectivity is not checked before requests.
     */
    public MyJournalModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 获取日历某一天的日记
     *
     * @param createBy
     * @param userId
     * @param pageNumber
     * @param pageSize
     * @param baseDataBridge
     * @return
     */
    public Disposable getMyJournalDetail(String createBy, String userId,
                                         int pageNumber, int pageSize,
                                         final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // Arguments reach the bean constructor in the order createBy, userId, pageNumber,
        // pageSize; no range check is made here, so 0 or negative paging values are passed on as
        // given.
        GetMyJournalDetailParamBean paramBean = new GetMyJournalDetailParamBean(createBy,userId,pageNumber,pageSize);
        String data = gson.toJson(paramBean);
        attendanceApiManager.getMyJournalDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMyJournalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing cancels the call, so only the network error reaches
                                // the bridge.
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(GetMyJournalBean getMyJournalBean) {
                        // Qualified because the parameter shadows the field.
                        MyJournalModel.this.getMyJournalBean = getMyJournalBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only the last response emitted is delivered, and only after completion.
                        baseDataBridge.onSuccess(getMyJournalBean);
                    }
                });
        return disposable;
    }

}
