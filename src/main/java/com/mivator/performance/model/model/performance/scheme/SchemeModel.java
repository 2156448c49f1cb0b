/*
 * Wraps six scheme and check-sheet requests (list schemes, list sheets, add, update, delete and
 * issue) in one RxJava pattern. Each request runs on Schedulers.io() and its callbacks arrive on
 * the Android main thread. onNext caches the response in a field kept for that request type, and
 * onComplete passes that field to dataBridge.onSuccess. A missing network is detected in
 * onSubscribe, before any response, and reported with the R.string.net text; other failures report
 * the throwable's message. Each method returns the Disposable captured in onSubscribe so the
 * caller can cancel that request.
 */
package com.mivator.performance.model.model.performance.scheme;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SchemeModel implements BaseModel {

    private ApiManager manager;
    private Context context;
    /**
     * Shared by all six methods and overwritten by each call. Only the value a method returns
     * identifies that call's subscription; this field holds just the most recent one.
     */
    private Disposable disposable;
    /**
     * One cache per request type, written in onNext and read in onComplete. Each keeps its value
     * after a call ends, so a completion without a response reports the result of the previous
     * call of the same kind, or null.
     */
    private CheckSchemeBean checkSchemeBean;
    private CheckSheetBean checkSheetBean;
    private AddCheckSchemeBean addCheckSchemeBean;
    private UpdateCheckSchemeBean updateCheckSchemeBean;
    private DeleteCheckSchemeBean deleteCheckSchemeBean;
    private StartCheckBean startCheckBean;

    public SchemeModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Loads the schemes of the company owner createBy. The returned Disposable is assigned in
     * onSubscribe, which runs synchronously inside subscribe(), so it is set before this method
     * returns.
     */
    public Disposable getCheckSchemes(String createBy, final BaseDataBridge dataBridge) {
        manager.getCheckSchemes(createBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckSchemeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // The check runs before any response can arrive. With a null context the
                        // request proceeds unchecked. When offline, the subscription is disposed
                        // so later callbacks are dropped, and the caller gets the network message
                        // instead.
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckSchemeBean checkSchemeBean) {
                        // The qualified this is required because the parameter has the same name
                        // as the field. Without it the assignment would only change the parameter,
                        // and onComplete would report a stale or null value.
                        SchemeModel.this.checkSchemeBean = checkSchemeBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can return null for some throwables, and that null is
                        // passed to the bridge unchanged.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // observeOn makes this run on the main thread, after onNext has stored the
                        // response, so the bridge may update views directly.
                        dataBridge.onSuccess(checkSchemeBean);
                    }
                });
        return disposable;
    }

    /**
     * Loads the check sheets of the company owner createBy.
     */
    public Disposable getCheckSheets(String createBy, final BaseDataBridge dataBridge) {
        // Same flow as getCheckSchemes, but the result goes into checkSheetBean. Loading schemes
        // and sheets at the same time therefore keeps the two results apart; only the disposable
        // field is shared.
        manager.getCheckSheets(createBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckSheetBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckSheetBean checkSheetBean) {
                        // The qualifier matters here too, since the parameter shadows the
                        // checkSheetBean field.
                        SchemeModel.this.checkSheetBean = checkSheetBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(checkSheetBean);
                    }
                });
        return disposable;
    }

    /**
     * Arguments go to the manager as given. period and checkSheets are not checked here, so null
     * values reach the request unchanged.
     */
    public Disposable addCheckScheme(String name, final Integer period, List<String> checkSheets,
                                     String user, final BaseDataBridge dataBridge) {
        manager.addCheckScheme(name, period, checkSheets, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddCheckSchemeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call replaces the shared disposable. An earlier request that is
                        // still running continues unless the caller disposes the handle it
                        // received from that call.
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AddCheckSchemeBean addCheckSchemeBean) {
                        SchemeModel.this.addCheckSchemeBean = addCheckSchemeBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the add response. If the stream completes without one, the
                        // addCheckSchemeBean left by an earlier add, or null, is reported instead.
                        dataBridge.onSuccess(addCheckSchemeBean);
                    }
                });
        return disposable;
    }

    /**
     * Unlike addCheckScheme, there is no user argument. Only id, name, period and check sheets are
     * sent.
     */
    public Disposable updateCheckScheme(String schemeId, String schemeName, Integer period, List<String> checkSheets,
                                        final BaseDataBridge dataBridge) {
        // The scheme to change is identified by schemeId. The response is cached in
        // updateCheckSchemeBean, apart from the add result, so an add and an update can both be in
        // flight.
        manager.updateCheckScheme(schemeId, schemeName, period, checkSheets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateCheckSchemeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(UpdateCheckSchemeBean updateCheckSchemeBean) {
                        SchemeModel.this.updateCheckSchemeBean = updateCheckSchemeBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after a successful update; failures reach only
                        // onError.
                        dataBridge.onSuccess(updateCheckSchemeBean);
                    }
                });
        return disposable;
    }

    /**
     * Deletes the scheme with the given id and reports the DeleteCheckSchemeBean response. The
     * offline and error handling match the other methods.
     */
    public Disposable deleteCheckScheme(String schemeId, final BaseDataBridge dataBridge) {
        manager.deleteCheckScheme(schemeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteCheckSchemeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(DeleteCheckSchemeBean deleteCheckSchemeBean) {
                        // Qualified for the same reason as in the other observers: the parameter
                        // shadows the field.
                        SchemeModel.this.deleteCheckSchemeBean = deleteCheckSchemeBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(deleteCheckSchemeBean);
                    }
                });
        return disposable;
    }

    /**
     * Issues check sheets for a year, month and week. period is a boxed Integer and may be null; it
     * is forwarded without a check.
     */
    public Disposable issueCheckSheet(int year, int month, int week, Integer period, String publisher, ArrayList<String> checkSheetIds,
                                      String name, final BaseDataBridge dataBridge) {
        // year, month and week are primitive ints, so they are always present, while period can be
        // null. All seven arguments go to the manager in this order.
        manager.issueCheckSheet(year, month, week, period, publisher, checkSheetIds, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StartCheckBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(StartCheckBean startCheckBean) {
                        // The response is cached as a StartCheckBean, read by onComplete on the
                        // main thread.
                        SchemeModel.this.startCheckBean = startCheckBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(startCheckBean);
                    }
                });
        // Because onSubscribe has already run inside subscribe(), this is the handle of this issue
        // request rather than an earlier one.
        return disposable;
    }
}
