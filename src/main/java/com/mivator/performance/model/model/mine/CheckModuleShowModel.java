/*
 * Runs two ApiManager requests: checkModuleDetail, which fetches details by id, and
 * updateCheckModule, which sends an UpateCheckmoduleBean. Both subscribe on the io scheduler and
 * report to a BaseDataBridge on the main thread. In both, onSubscribe stores the handle in a
 * shared field and aborts with an error when there is no network. onNext keeps the item in a
 * per-request field, and onComplete hands that field to onSuccess. Errors reach onError as the
 * throwable's message.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.UpateCheckmoduleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 考核模板详情、修改考核模板 model
 */
public class CheckModuleShowModel implements BaseModel {
    private ApiManager manager;
    private Context context;
    /**
     * Shared by both methods, so a second call replaces the handle from the first.
     */
    private Disposable disposable;
    /**
     * These two fields hold the last item received for their own request and are read back in
     * onComplete; they keep their values between calls.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;
    private CheckmoduleDetailBean checkmoduleDetailBean;

    public CheckModuleShowModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * The id is passed to checkModuleDetail unchanged.
     */
    public Disposable checkModuleDetail(String id, final BaseDataBridge dataBridge) {
        manager.checkModuleDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckmoduleDetailBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The handle is captured before the network check, and because onSubscribe
                        // runs inside subscribe, the returned handle is never left from an earlier
                        // call.
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                // Disposing stops the request, so the bridge gets only this error
                                // and never onSuccess.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull CheckmoduleDetailBean checkmoduleDetailBean) {
                        // Stores the item without notifying the bridge; notification waits for
                        // completion.
                        CheckModuleShowModel.this.checkmoduleDetailBean = checkmoduleDetailBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // A stream that completes without an item hands over the detail from a
                        // previous call, or null.
                        dataBridge.onSuccess(checkmoduleDetailBean);
                    }
                });

        return disposable;
    }

    /**
     * The bean is sent to updateCheckModule as it is; nothing is checked or copied here.
     */
    public Disposable updateCheckModule(UpateCheckmoduleBean upateCheckmoduleBean, final BaseDataBridge dataBridge) {
        manager.updateCheckModule(upateCheckmoduleBean)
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
                        // The reply is kept in its own field, separate from the detail result.
                        CheckModuleShowModel.this.checkModuleSuccessBean = checkModuleSuccessBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // An error ends the stream without reaching this line, so onSuccess and
                        // onError never both run for one call.
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });

        return disposable;
    }
}
