/*
 * Supplies a performance screen with two ApiManager queries: date data for a check user, and a
 * person's score for a year, month, week and user id. Neither builds JSON, and the arguments go
 * straight to ApiManager. Each request runs on the IO scheduler and reports on the main thread,
 * storing its item in a field and passing it to the BaseDataBridge on completion. Both share the
 * disposable field.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PerformanceFragmentModel implements BaseModel {
    private Context context;
    private ApiManager manager;
    /**
     * Overwritten by whichever of the two methods subscribed last.
     */
    private Disposable disposable;
    /**
     * Kept between calls, so a completion with no item reports the previous date data or null.
     */
    private GetDateBean getDateBean;
    /**
     * Independent of the date field, so the two queries can run without overwriting each other's
     * results.
     */
    private PersonScoreBean personScoreBean;

    public PerformanceFragmentModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * checkUser is passed to ApiManager.getDate as given.
     */
    public Disposable getDate(String checkUser, final BaseDataBridge dataBridge) {
        manager.getDate(checkUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // If isNetworkAvailable is false, the request is disposed and the
                        // localized text reaches the bridge on the calling thread.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(GetDateBean getDateBean) {
                        PerformanceFragmentModel.this.getDateBean = getDateBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Called after the last onNext, handing the stored date data to the
                        // bridge.
                        dataBridge.onSuccess(getDateBean);
                    }
                });
        return disposable;
    }

    /**
     * Year, month and week arrive as strings and are forwarded unchanged in that order, followed
     * by userId.
     */
    public Disposable getPersonScore(String year, String month,String week,String userId,final BaseDataBridge dataBridge) {
        manager.getPersonScore(year, month,week,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonScoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Same network guard as getDate; a null context skips it.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PersonScoreBean personScoreBean) {
                        PerformanceFragmentModel.this.personScoreBean = personScoreBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the last score item received, or an older value if none arrived.
                        dataBridge.onSuccess(personScoreBean);
                    }
                });
        // Holds this request's Disposable, since onSubscribe ran inside subscribe().
        return disposable;
    }
}
