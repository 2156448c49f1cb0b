/*
 * Fetches the getCheckMoule list for a belongTo value through ApiManager, off the main thread, and
 * delivers it to a BaseDataBridge on the main thread. onSubscribe captures the handle and fails
 * fast when there is no network. onNext keeps the item in a field, and onComplete passes that
 * field to onSuccess.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择考核模板 model
 */
public class CheckModuleSelectModel implements BaseModel {
    private ApiManager manager;
    private Context context;
    /**
     * Overwritten on every call, so it only tracks the latest request.
     */
    private Disposable disposable;
    private GetCheckModuleBean getCheckModuleBean;

    /**
     * A null context turns off the network check but not the request.
     */
    public CheckModuleSelectModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    public Disposable getCheckMoule(String belongTo, final BaseDataBridge dataBridge) {
        manager.getCheckMoule(belongTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetCheckModuleBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // This is set during subscribe, so the method below returns a real handle
                        // even when the request is disposed immediately.
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                // Once disposed, no further callbacks arrive, so the bridge only
                                // gets the error string for the missing network.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull GetCheckModuleBean getCheckModuleBean) {
                        // The field survives between calls on the same instance.
                        CheckModuleSelectModel.this.getCheckModuleBean = getCheckModuleBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without an item, this passes the previous call's
                        // result, or null on the first call.
                        dataBridge.onSuccess(getCheckModuleBean);
                    }
                });

        return disposable;
    }
}
