/*
 * Fetches info for an id through ApiManager.getInfo, running it on the io scheduler and handing
 * the resulting LoginBean to a BaseDataBridge on the main thread; a missing network is reported at
 * subscription instead.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetInfoModel implements BaseModel {

    private ApiManager manager;

    private Context context;

    private Disposable disposable;

    /**
     * Last LoginBean emitted, kept across calls and handed to onSuccess when the stream completes.
     */
    private LoginBean loginBean;

    public GetInfoModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Returns the Disposable set in onSubscribe, which RxJava calls before subscribe returns.
     */
    public Disposable getInfo(final String id, final BaseDataBridge dataBridge) {
        manager.getInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            // Reported on the subscribing thread, since this runs inside subscribe
                            // rather than on the main-thread scheduler.
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(LoginBean reasonBean) {
                        loginBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // May pass null when the exception has no message.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(loginBean);
                    }
                });
        return disposable;
    }

}
