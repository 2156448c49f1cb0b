/*
 * Fetches one person-detail record for a year, month and week plus two string filters. The request
 * runs on the io scheduler and the callbacks run on the Android main thread. The observer keeps
 * the emitted bean in a field and passes it to dataBridge.onSuccess only when the stream
 * completes. A missing network and request failures both go to dataBridge.onError as a message
 * string.
 */
package com.mivator.performance.model.model.performance.scheme;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RenBeiCheckPersonDetailModel implements BaseModel {

    private ApiManager manager;
    private Context context;
    private Disposable disposable;
    /**
     * Written in onNext and read in onComplete. It keeps its value between calls, so a stream that
     * completes without emitting reports the previous result, or null on the first call.
     */
    private RenBeiCheckPersonDetailBean renBeiCheckPersonDetailBean;
    private BeiCheckPersonDetailBean beiCheckPersonDetailBean;

    public RenBeiCheckPersonDetailModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    public Disposable renCheckPersonDetail(int year, int month, int week, String performance, String passive, final BaseDataBridge dataBridge) {
        manager.renCheckPersonDetail(year, month, week, performance, passive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RenBeiCheckPersonDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs inside subscribe(), before it returns, so the
                        // disposable returned below is already this request's handle.
                        disposable = d;
                        // With a null context the network check is skipped and the request goes
                        // ahead. When offline, the subscription is disposed at once and the
                        // R.string.net text is reported instead of a response.
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(RenBeiCheckPersonDetailBean renBeiCheckPersonDetailBean) {
                        // The qualified this is needed because the parameter shadows the field. A
                        // bare assignment would only change the parameter, and onComplete would
                        // report a stale value.
                        RenBeiCheckPersonDetailModel.this.renBeiCheckPersonDetailBean = renBeiCheckPersonDetailBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(renBeiCheckPersonDetailBean);
                    }
                });
        return disposable;
    }

}
