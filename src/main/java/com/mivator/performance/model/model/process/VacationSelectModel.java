/*
 * Wraps the vacationSelect request of AttendanceApiManager in an RxJava call that works on the io
 * scheduler and reports on the Android main thread. onSubscribe keeps the Disposable and, if the
 * device is offline, disposes it and reports the network error text. onNext caches the
 * VacationBean, onComplete passes it to the bridge's onSuccess, and failures pass the throwable's
 * message to onError.
 */
package com.mivator.performance.model.model.process;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.process.VacationBean;
import com.mivator.performance.model.entity.process.VacationSelectBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VacationSelectModel implements BaseModel{
    private Context context;
    private AttendanceApiManager manager;
    private Disposable disposable;
    /**
     * Last VacationBean emitted. It persists between calls, so a request that completes without
     * emitting reports the previous value, or null at first.
     */
    private VacationBean vacationBean;

    public VacationSelectModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    public Disposable vacationSelect(VacationSelectBean vacationSelectBean, final BaseDataBridge dataBridge) {
        manager.vacationSelect(vacationSelectBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VacationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(VacationBean vacationBean1) {
                        vacationBean = vacationBean1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(vacationBean);
                    }
                });

        // Set by onSubscribe, which subscribe calls synchronously, so the caller gets the handle
        // of this request and can cancel it.
        return disposable;
    }
}
