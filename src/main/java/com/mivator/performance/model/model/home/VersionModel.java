/*
 * Requests version information through ApiManager with no arguments and passes the VersionBean
 * response to a BaseDataBridge. The request runs on the io scheduler, with callbacks on the main
 * thread. onSubscribe records the Disposable, and when offline it disposes the stream and reports
 * the R.string.net text. onNext stores the response and onComplete delivers it through onSuccess,
 * while failures go to onError as the exception message.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.home.VersionBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VersionModel implements BaseModel {
    private final ApiManager manager;
    private Context context;
    private Disposable disposable;
    private VersionBean versionBean;

    public VersionModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Returns the Disposable assigned in onSubscribe, which runs synchronously during subscribe().
     * Repeated calls replace it.
     */
    public Disposable versionChange(final BaseDataBridge dataBridge) {
        manager.versionChange().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // With a null context no check is made, and the request is sent
                            // anyway.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(VersionBean version) {
                        versionBean = version;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null when the first call completes without an item. Later calls may pass
                        // an earlier stored response.
                        dataBridge.onSuccess(versionBean);
                    }
                });
        return disposable;
    }
}
