/*
 * Requests a DepartmentGetTimeBean for a department id and publisher through ApiManager, with the
 * network call on the io scheduler and delivery to a BaseDataBridge on the main thread. The
 * Observer stores the disposable and the latest bean in fields and reports the bean only when the
 * stream completes.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JingLiModel implements BaseModel {

    private ApiManager manager;

    private Context context;

    /**
     * Set inside onSubscribe, which RxJava invokes synchronously from subscribe, so
     * getDepartmentTime returns this call's Disposable.
     */
    private Disposable disposable;

    /**
     * Not cleared between calls, so a completion with no item resends the previous bean, or null.
     */
    private DepartmentGetTimeBean departmentGetTimeBean;

    public JingLiModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Requests DepartmentGetTimeBean for partmentid and publisher on the io scheduler. The bridge
     * gets onSuccess with the last emitted bean, or onError, on the main thread.
     */
    public Disposable getDepartmentTime(final String partmentid, final String publisher, final BaseDataBridge dataBridge) {
        manager.getDepartmentTime(partmentid, publisher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DepartmentGetTimeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // A failed check disposes the subscription so no response reaches the
                        // bridge, and the R.string.net text is sent from the calling thread.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(DepartmentGetTimeBean reasonBean) {
                        departmentGetTimeBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Called once after completion; a stream that errors never reaches here.
                        dataBridge.onSuccess(departmentGetTimeBean);
                    }
                });
        return disposable;
    }

}
