/*
 * Reads, deletes and updates a journal module. Each method turns its input into a parameter bean,
 * serializes it with Gson into a JSON string and passes it to the matching AttendanceApiManager
 * call, which runs on the io scheduler with callbacks on the main thread. The three methods share
 * one disposable field, overwritten by each new subscription. Each method keeps its last response
 * in its own field until onComplete hands it to the BaseDataBridge. When the model was built with
 * a context and the device is offline, the call ends in onSubscribe with an error instead.
 */
package com.mivator.performance.model.model.journal;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleParamBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleParamBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditJournalModuleModel implements BaseModel {
    private Context context;
    private ApiManager apiManager;
    private AttendanceApiManager attendanceApiManager;
    /**
     * Written synchronously by each onSubscribe; every method returns the value set by its own
     * subscription.
     */
    private Disposable disposable;
    /**
     * Last response per operation; onNext writes it and onComplete reads it, and the value is kept
     * between calls.
     */
    private GetJournalModuleBean getJournalModuleBean;
    private UpdateJournalModuleBean updateJournalModuleBean;
    private DeleteJournalModuleBean deleteJournalModuleBean;


    /**
     * With a context, both managers are fetched and connectivity is checked before each request.
     */
    public EditJournalModuleModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * context stays null, so no request in this class checks connectivity when the model is built
     * this way.
     */
    public EditJournalModuleModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 查询模块的详情
     *
     * @param moduleId
     * @param baseDataBridge
     * @return
     */
    public Disposable getJournalModuleDetail(String moduleId,
                                             final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // Only the module id goes into the bean; its JSON form is the entire request argument.
        GetJournalModuleParamBean paramBean = new GetJournalModuleParamBean(moduleId);
        String data = gson.toJson(paramBean);
        // subscribeOn runs the request on the io scheduler; observeOn brings every callback,
        // bridge calls included, to the main thread.
        attendanceApiManager.getJournalModuleDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetJournalModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing cancels the pending request, so the bridge receives
                                // only the network error.
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(GetJournalModuleBean getJournalModuleBean) {
                        // Qualified with the outer class because the parameter shadows the field.
                        EditJournalModuleModel.this.getJournalModuleBean = getJournalModuleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null, and the bridge receives it unchanged.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes with no item, the field's earlier value, or null
                        // on first use, is delivered.
                        baseDataBridge.onSuccess(getJournalModuleBean);
                    }
                });
        return disposable;
    }

    /**
     * 删除模块
     *
     * @param moduleId
     * @param baseDataBridge
     * @return
     */
    public Disposable deleteJournalModule(String moduleId,
                                          final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // Same id-only shape as the detail query, but a separate bean type is used for the delete
        // call.
        DeleteJournalModuleParamBean paramBean = new DeleteJournalModuleParamBean(moduleId);
        String data = gson.toJson(paramBean);
        attendanceApiManager.deleteJournalModule(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteJournalModuleBean>() {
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
                    public void onNext(DeleteJournalModuleBean deleteJournalModuleBean) {
                        EditJournalModuleModel.this.deleteJournalModuleBean = deleteJournalModuleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports success only after completion, with the last delete response.
                        baseDataBridge.onSuccess(deleteJournalModuleBean);
                    }
                });
        return disposable;
    }

    /**
     * 更新日记模块的数据
     *
     * @param updateJournalModuleParamBean
     * @param baseDataBridge
     * @return
     */
    public Disposable updateJournalModule(UpdateJournalModuleParamBean updateJournalModuleParamBean,
                                          final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // The caller's bean is sent whole; with default Gson settings any null field is omitted
        // from the JSON.
        String data = gson.toJson(updateJournalModuleParamBean);
        attendanceApiManager.updateJournalModule(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateJournalModuleBean>() {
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
                    public void onNext(UpdateJournalModuleBean updateJournalModuleBean) {
                        // Stored instead of delivered; the bridge hears of it only in onComplete.
                        EditJournalModuleModel.this.updateJournalModuleBean = updateJournalModuleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(updateJournalModuleBean);
                    }
                });
        // Returns the Disposable so the caller can cancel the update.
        return disposable;
    }

}
