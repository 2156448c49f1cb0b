/*
 * Runs three ApiManager requests: getCheckMoule for a belongTo value, deleteCheckModule by id, and
 * copyCheckModule by id. Each request subscribes on the io scheduler and reports on the main
 * thread. All three methods follow the same steps: onSubscribe checks the network, onNext only
 * stores the item, and onComplete hands that item to BaseDataBridge.onSuccess. Errors go to
 * onError. The methods share one disposable field, and each returns the handle captured during
 * subscription so the caller can cancel it.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 考核模板管理（列表）、删除考核模板、复制考核模板 model
 */

public class CheckModuleModel implements BaseModel {
    private ApiManager manager;
    private Context context;
    /**
     * All three methods share this field, and each call overwrites it in onSubscribe, so it only
     * refers to the most recent request.
     */
    private Disposable disposable;
    /**
     * These three fields keep the last item onNext delivered for their own request, and onComplete
     * reads it back; the values stay on the instance between calls.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;
    private GetCheckModuleBean getCheckModuleBean;
    private DeleteCheckModuleBean deleteCheckModuleBean;

    /**
     * The context is used only for the network check and the error text; a null context skips the
     * check, but the request still runs.
     */
    public CheckModuleModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    public Disposable getCheckMoule(String belongTo, final BaseDataBridge dataBridge) {
        manager.getCheckMoule(belongTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetCheckModuleBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The handle is stored before the network check, so the caller gets it
                        // even when it is disposed at once; RxJava calls onSubscribe during
                        // subscribe, so the field is set before the method returns it.
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                // Disposing first stops the request, so the only thing the bridge
                                // hears when there is no network is the onError call below.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull GetCheckModuleBean getCheckModuleBean) {
                        // Only stores the item; the bridge is not told anything until the stream
                        // completes.
                        CheckModuleModel.this.getCheckModuleBean = getCheckModuleBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Passes the throwable's message, which is null for exceptions built
                        // without one; after an error onComplete never runs, so onSuccess and
                        // onError never both fire for one request.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Hands over whatever the field holds; if the stream completes with no
                        // item, that is the value left by an earlier call, or null on the first
                        // call.
                        dataBridge.onSuccess(getCheckModuleBean);
                    }
                });

        return disposable;
    }

    /**
     * Same flow as getCheckMoule, except the id goes to deleteCheckModule and the reply is kept in
     * deleteCheckModuleBean.
     */
    public Disposable deleteCheckModule(String id, final BaseDataBridge dataBridge) {
        manager.deleteCheckModule(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteCheckModuleBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull DeleteCheckModuleBean deleteCheckModuleBean) {
                        CheckModuleModel.this.deleteCheckModuleBean = deleteCheckModuleBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(deleteCheckModuleBean);
                    }
                });

        return disposable;
    }

    /**
     * Same flow again; copyModuleId is passed unchanged, and the reply is kept in
     * checkModuleSuccessBean.
     */
    public Disposable copyCheckModule(String copyModuleId, final BaseDataBridge dataBridge) {
        manager.copyCheckModule(copyModuleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull CheckModuleSuccessBean checkModuleSuccessBean) {
                        CheckModuleModel.this.checkModuleSuccessBean = checkModuleSuccessBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });

        // Disposing this handle stops any later callbacks to the bridge for this request.
        return disposable;
    }
}
