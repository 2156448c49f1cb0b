/*
 * Fetches a CheckModuleTemplateBean through ApiManager.getCheckTemplate with no arguments, doing
 * the work on the io scheduler and reporting on the main thread. onSubscribe keeps the handle and,
 * when there is no network, disposes the request and reports an error string. onNext stores the
 * item in a field, and onComplete passes that field to the bridge's onSuccess.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取考核模板 model
 */
public class CheckModuleTemplateModel implements BaseModel {
    private ApiManager manager;
    private Context context;
    private Disposable disposable;
    /**
     * Holds the last template item received, and keeps it between calls on this instance.
     */
    private CheckModuleTemplateBean bean;

    public CheckModuleTemplateModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Each call overwrites the disposable field, so only the latest request is tracked.
     */
    public Disposable getCheckTemplate(final BaseDataBridge dataBridge) {
        manager.getCheckTemplate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleTemplateBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Set during subscribe, so the handle returned below belongs to this
                        // request.
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                // After disposal no more callbacks reach the bridge, so this error
                                // is the only result.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull CheckModuleTemplateBean checkModuleTemplateBean) {
                        // Only stores the item; the bridge hears nothing until completion.
                        CheckModuleTemplateModel.this.bean = checkModuleTemplateBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The message can be null for exceptions created without one.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Completing with no item passes along the previous call's bean, or null
                        // on the first call.
                        dataBridge.onSuccess(bean);
                    }
                });


        return disposable;
    }
}
