/*
 * Uploads a list of files through ApiManager and hands the UpLoadFileBean response to a
 * BaseDataBridge. The upload is subscribed on the io scheduler and observed on the main thread.
 * onSubscribe stores the Disposable and stops the upload when offline. onNext keeps the response,
 * and onComplete delivers it through onSuccess.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class UploadFileModel {
    private final ApiManager manager;
    private Context context;
    /**
     * Refers to the latest upload only, because each call overwrites it.
     */
    private Disposable disposable;
    private UpLoadFileBean upLoadFileBean;

    public UploadFileModel(Context context) {
        this.context = context;
        this.manager = ApiManager.getApiManager(context);
    }

    /**
     * files and needCompress go to the manager as given. The returned Disposable comes from
     * onSubscribe, which RxJava calls before subscribe() returns.
     */
    public Disposable upLoadFile(List<File> files, String needCompress, final BaseDataBridge dataBridge) {
        manager.upLoadFile(files, needCompress).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadFileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing before any data arrives keeps onNext and onComplete
                                // from running, so the bridge gets the R.string.net error instead
                                // of a response.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(UpLoadFileBean upLoadFileBean1) {
                        upLoadFileBean = upLoadFileBean1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload failures reach the bridge as the exception message, which can be
                        // null.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes null when no item arrived on a first call, or the previous
                        // upload's response if this one produced none.
                        dataBridge.onSuccess(upLoadFileBean);
                    }
                });
        return disposable;
    }
}
