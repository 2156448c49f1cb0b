/*
 * Fetches a PartmentBean for one personnel id through ApiManager.getPartment and hands it to a
 * BaseDataBridge, running the request on the io scheduler and the callbacks on the Android main
 * thread. The single method stores the handle in the disposable field and the response in
 * partmentBean, which onComplete reports.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Describe: 添加负责人
 */

public class AddCheckListModel implements BaseModel {

    /**
     * Null disables the connectivity check in onSubscribe; otherwise a missing network disposes
     * the call and reports R.string.net.
     */
    private Context context;
    private Disposable disposable;
    private ApiManager manager;

    public AddCheckListModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * 添加负责人
     */
    private PartmentBean partmentBean;

    /**
     * Fetches a PartmentBean for personnel through getPartment. Success is reported only from
     * onComplete, and the result is returned after subscribe() has set it.
     */
    public Disposable addPersonLeader(String personnel, final BaseDataBridge dataBridge) {
        manager.getPartment(personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Checked before any result can arrive, so with no network the caller sees
                        // only onError and no onSuccess.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentBean bean) {

                        // Keeps the latest bean; if none arrives, onComplete reports the old value
                        // or null.
                        partmentBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(partmentBean);
                    }
                });

        return disposable;
    }
}
