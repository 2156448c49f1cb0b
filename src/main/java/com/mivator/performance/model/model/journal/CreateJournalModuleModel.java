/*
 * Creates a journal module. The caller's parameter bean is serialized with Gson to a JSON string
 * and sent through AttendanceApiManager on the io scheduler, with callbacks on the main thread.
 * onSubscribe stores the Disposable and ends the call when offline, onNext keeps the response, and
 * onComplete passes it to the BaseDataBridge.
 */
package com.mivator.performance.model.model.journal;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.CreateJournalModuleParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateJournalModuleModel implements BaseModel {
    private Context context;
    private ApiManager apiManager;
    private AttendanceApiManager attendanceApiManager;
    /**
     * Set inside subscribe() by onSubscribe, so createJournalModule returns the current call's
     * subscription.
     */
    private Disposable disposable;
    private CreateJournalModuleBean createJournalModuleBean;

    public CreateJournalModuleModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Leaves context null, which turns off the offline check in onSubscribe.
     */
    public CreateJournalModuleModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 新建日记模块
     *
     * @param createJournalModuleParamBean
     * @param baseDataBridge
     * @return
     */
    public Disposable createJournalModule(CreateJournalModuleParamBean createJournalModuleParamBean,
                                          final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // The JSON text is the whole request argument; with default Gson settings, null fields are
        // left out.
        String data = gson.toJson(createJournalModuleParamBean);
        attendanceApiManager.createJournalModule(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateJournalModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Only a model built with a context checks connectivity; disposing cancels
                        // the call, so the bridge gets just the network error.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(CreateJournalModuleBean createJournalModuleBean) {
                        // Qualified because the parameter shadows the field of the same name.
                        CreateJournalModuleModel.this.createJournalModuleBean = createJournalModuleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes the stored response, which is null if the stream completes
                        // without an item on first use.
                        baseDataBridge.onSuccess(createJournalModuleBean);
                    }
                });
        return disposable;
    }

}
