/*
 * Fetches a page of journals sent to a user from the attendance API and hands the result to a
 * BaseDataBridge. The parameters are serialized to a JSON string with Gson. The call runs on an io
 * thread and its callbacks run on the Android main thread. The observer keeps the response from
 * onNext in a field and reports it only when the stream completes, so a failing stream reports
 * only its error.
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

/**
 *
 * 类描述
 * 我收到的数据list
 */
public class SendJournalModel implements BaseModel{
    /**
     * Set in onSubscribe and returned to the caller so the request can be cancelled. A later call
     * overwrites it.
     */
    private Disposable disposable;
    /**
     * Filled by onNext and read by onComplete. It is not cleared between calls, so a stream that
     * completes without an item reports the earlier result, or null.
     */
    private GetMyJournalBean getMyJournalBean;
    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    public SendJournalModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Leaves context and apiManager null, so the offline check in onSubscribe is skipped.
     */
    public SendJournalModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable getSendToMeJournalDetail(String createBy, String userId, int pageNumber, int PageSize, BaseDataBridge dataBridge){
        Gson gson = new Gson();
        GetMyJournalDetailParamBean detailParamBean = new GetMyJournalDetailParamBean(createBy, userId, pageNumber, PageSize);

        String body = gson.toJson(detailParamBean);
        attendanceApiManager.getSendToMeJournalDetail(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMyJournalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // When offline, the subscription is disposed and the bridge gets the net
                        // string resource in place of a response.
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(GetMyJournalBean getMyJournalBean) {
                        SendJournalModel.this.getMyJournalBean = getMyJournalBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, and the bridge then receives null as its
                        // error text.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(getMyJournalBean);
                    }
                });
        return disposable;
    }
}
