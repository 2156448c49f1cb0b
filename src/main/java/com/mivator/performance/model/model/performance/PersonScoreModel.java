/*
 * Loads the score list for a person in a given year, month and week through ApiManager and reports
 * it to a BaseDataBridge. The request runs on the io scheduler and the callbacks arrive on the
 * main thread. When the stream completes, the bean kept by onNext is handed to onSuccess.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 绩效模块人员列表
 */
public class PersonScoreModel implements BaseModel {

    private Disposable disposable;
    private ApiManager manager;
    private PersonScoreBean personScoreBean;
    private Context context;

    public PersonScoreModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Passes the four strings unchanged to the API; onSubscribe runs inside subscribe(), so the
     * disposable returned at the end belongs to this call.
     */
    public Disposable getPersonScore(String year, String month, String week , String userId, final BaseDataBridge addBaseDataBridge) {
        manager.getPersonScore(year, month, week,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonScoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // With a null context the network check is skipped and the request is sent
                        // without it.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                addBaseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(PersonScoreBean bean) {
                        personScoreBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message is reported, and it is null for exceptions
                        // created without one.
                        addBaseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        addBaseDataBridge.onSuccess(personScoreBean);
                    }
                });
        return disposable;
    }

}
