/*
 * Wraps two ApiManager requests: a company search by name, and a request to join a company. Each
 * runs on the IO scheduler and calls back on the Android main thread. An anonymous Observer checks
 * connectivity when subscribed, keeps the emitted bean in a field, and hands it to the caller's
 * BaseDataBridge only when the stream completes; failures reach the bridge as a message string.
 * Both methods write the same disposable field and return it.
 */
package com.mivator.performance.model.model.personnel;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.ApplyJoinCompanyBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchCompanyModel implements BaseModel {
    /**
     * Holds the Disposable of the most recent subscription from either method; each call
     * overwrites it, so afterwards it refers only to the last request started.
     */
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    private final AttendanceApiManager attendanceApiManager;
    private SearchCompanyBean searchCompanyBean;
    private ApplyJoinCompanyBean applyJoinCompanyBean;
    private ChangePartmentBean changePartmentBean;
    private SendMessageBean sendMessageBean;
    private PartmentBean partmentBean;

    public SearchCompanyModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Returns the disposable set in onSubscribe; RxJava calls onSubscribe during subscribe on the
     * calling thread, so the field is already filled when the return runs.
     */
    public Disposable searchCompanyList(String searchName, BaseDataBridge baseDataBridge) {
        manager.searchCompanyList(searchName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchCompanyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // With no network the subscription is disposed at once and the bridge
                            // gets the R.string.net text instead of a result; a null context skips
                            // this check and the request proceeds.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(SearchCompanyBean value) {
                        // Stored, not forwarded: the bridge hears only in onComplete, so a stream
                        // that completes without an item reports this field's earlier value, or
                        // null on the first call.
                        searchCompanyBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null for exceptions built without a message, so the
                        // bridge can receive null.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(searchCompanyBean);
                    }
                });
        return disposable;
    }

    /**
     * Passes personnel, companyId and applyStatus unchanged to ApiManager and follows the same
     * check, store and report-on-completion flow as searchCompanyList.
     */
    public Disposable applyJoinCompany(String personnel, String companyId, int applyStatus, BaseDataBridge baseDataBridge) {
        manager.applyJoinCompany(personnel, companyId, applyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyJoinCompanyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));

                            }
                        }
                    }

                    @Override
                    public void onNext(ApplyJoinCompanyBean value) {
                        applyJoinCompanyBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(applyJoinCompanyBean);
                    }
                });
        return disposable;
    }

}
