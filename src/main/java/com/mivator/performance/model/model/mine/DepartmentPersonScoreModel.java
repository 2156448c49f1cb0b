/*
 * Requests the member score for a performance and department pair through ApiManager with RxJava,
 * running the call on the io scheduler and passing the result to a BaseDataBridge on the main
 * thread. The Observer keeps the emitted bean in a field and reports it only on completion, while
 * a missing network is reported at subscription instead.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DepartmentPersonScoreModel implements BaseModel {

    private ApiManager manager;

    private Context context;

    /**
     * Set in onSubscribe, which RxJava runs inside subscribe, so partmentMemberScore can return it
     * right away; a later call replaces it.
     */
    private Disposable disposable;

    /**
     * Survives between calls, so a completion without an item delivers the previous score, or null
     * the first time.
     */
    private PartmentMemberScoreBean partmentMemberScoreBean;

    public DepartmentPersonScoreModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Requests the score for performance and department off the main thread. The bridge gets
     * onSuccess with the last emitted bean, or onError, on the main thread. Returns this call's
     * Disposable.
     */
    public Disposable partmentMemberScore(final String performance, final String department, final BaseDataBridge dataBridge) {
        manager.partmentMemberScore(performance, department)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentMemberScoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // With a null context the check is skipped and the request proceeds.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentMemberScoreBean reasonBean) {
                        partmentMemberScoreBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null, and the bridge receives it as is.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(partmentMemberScoreBean);
                    }
                });
        return disposable;
    }

}
