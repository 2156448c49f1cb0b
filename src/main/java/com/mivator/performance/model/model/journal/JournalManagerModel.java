/*
 * Fetches the journal management list for a createBy value. The value is wrapped in a parameter
 * bean, serialized with Gson into a JSON string, and sent through AttendanceApiManager on the io
 * scheduler, with callbacks on the main thread. onNext holds the response in a field, and
 * onComplete hands it to the BaseDataBridge. When the model has a context and the device is
 * offline, the call ends in onSubscribe with an error.
 */
package com.mivator.performance.model.model.journal;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.journal.JournalManagerListBean;
import com.mivator.performance.model.entity.journal.JournalManagerListParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JournalManagerModel implements BaseModel {
    private Context context;
    private ApiManager apiManager;
    private AttendanceApiManager attendanceApiManager;
    /**
     * Set during subscribe() by onSubscribe and returned by getJournalManagerList.
     */
    private Disposable disposable;
    private JournalManagerListBean journalManagerListBean;

    public JournalManagerModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * context stays null here, so the offline check is skipped and the request is always
     * attempted.
     */
    public JournalManagerModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 日记管理的list查询
     *
     * @param createBy
     * @param baseDataBridge
     * @return
     */
    public Disposable getJournalManagerList(String createBy,
                                            final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // Under default Gson settings a null field in the bean is dropped from the JSON text.
        JournalManagerListParamBean paramBean = new JournalManagerListParamBean(createBy);
        String data = gson.toJson(paramBean);
        attendanceApiManager.getJournalManagerList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JournalManagerListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing cancels the request, so the bridge receives only the
                                // network error.
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(JournalManagerListBean journalManagerListBean) {
                        // Kept until completion; only the last item emitted is delivered.
                        JournalManagerModel.this.journalManagerListBean = journalManagerListBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message may be null, and it is forwarded as is.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Delivers null on first use if the stream completes without an item.
                        baseDataBridge.onSuccess(journalManagerListBean);
                    }
                });
        return disposable;
    }

}
