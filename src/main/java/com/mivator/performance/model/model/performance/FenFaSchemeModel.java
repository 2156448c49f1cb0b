/*
 * Starts a check run through ApiManager.startCheck, passing year, month, week, scheme, period,
 * publisher and scheme name straight through with no JSON encoding. The request runs on the IO
 * scheduler and its callbacks arrive on the main thread, where the result or the error message
 * goes to the BaseDataBridge.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FenFaSchemeModel implements BaseModel {

    private Context context;
    private ApiManager manager;
    private Disposable disposable;
    /**
     * Set by onNext and handed to onSuccess on completion, and kept between calls.
     */
    private StartCheckBean startCheckBean;

    public FenFaSchemeModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    public Disposable startCheck(int year, int month, int week, String checkScheme, String period, String publisher, String checkSchemeName, final BaseDataBridge dataBridge) {
        manager.startCheck(year, month, week, checkScheme, period, publisher, checkSchemeName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StartCheckBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                // Skipped if the constructor got a null context. Otherwise a false network check
                // disposes the request and reports the localized text on the calling thread.
                if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                    d.dispose();
                    dataBridge.onError(context.getResources().getString(R.string.net));
                }
            }

            @Override
            public void onNext(StartCheckBean startCheckBean) {
                FenFaSchemeModel.this.startCheckBean = startCheckBean;
            }

            @Override
            public void onError(Throwable e) {
                dataBridge.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // If several items arrive, only the last one stored by onNext is reported.
                dataBridge.onSuccess(startCheckBean);
            }
        });
        // Already set, because onSubscribe fires synchronously during subscribe().
        return disposable;
    }
}
