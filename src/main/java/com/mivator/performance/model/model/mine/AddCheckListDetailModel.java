/*
 * Posts a new check list, fetches a PartmentBean for a personnel id, and batch-saves check modules
 * through ApiManager, returning each result to a BaseDataBridge. Every method runs its request on
 * the io scheduler and delivers callbacks on the Android main thread. Each stores its response in
 * a field of its own, which onComplete passes to onSuccess. All three share the disposable field,
 * set in onSubscribe and returned by the method that started the call. When context is set and the
 * network is down, onSubscribe disposes the call and reports the R.string.net text.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.AddCheckListDetailBean;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddCheckListDetailModel implements BaseModel {

    /**
     * Used only to test connectivity and to read the R.string.net message.
     */
    private Context context;
    /**
     * Overwritten by each call's onSubscribe, so it refers to the last request started.
     */
    private Disposable disposable;
    private ApiManager manager;

    public AddCheckListDetailModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * 新增考勤单
     *
     * @param checkListDetailBean
     * @param dataBridge
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;

    /**
     * Sends checkListDetailBean as it is; the CheckModuleSuccessBean from onNext is reported only
     * once the stream completes, and errors forward just e.getMessage().
     */
    public Disposable addCheckList(final AddCheckListDetailBean checkListDetailBean, final BaseDataBridge dataBridge) {
        manager.addCheckList(checkListDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean bean) {

                        checkModuleSuccessBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(checkModuleSuccessBean);
                    }
                });
        // The returned handle lets the caller cancel the pending request; it is the one set by
        // this call's onSubscribe.
        return disposable;
    }

    /**
     * 添加负责人
     */
    private PartmentBean partmentBean;

    /**
     * Only fetches a PartmentBean for personnel through getPartment and returns it to dataBridge.
     */
    public Disposable addPersonLeader(String personnel, final BaseDataBridge dataBridge) {
        // The same getPartment request as addPersonLeader in the other models; the fetched bean
        // reaches the caller only after completion.
        manager.getPartment(personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentBean bean) {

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
    /**
     * 添加考核模式
     */
    private BatchSaveCheckModuleBean batchSaveCheckModuleBean;
    /**
     * The list goes unchanged into one saveCheckModule request, with no check here on its size or
     * on null.
     */
    public Disposable saveCheckModule(List<AddCheckModuleBean> list, final BaseDataBridge dataBridge) {
        manager.saveCheckModule(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BatchSaveCheckModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }
                    @Override
                    public void onNext(BatchSaveCheckModuleBean bean) {

                        // Holds only the latest emission; if nothing is emitted before completion,
                        // onSuccess receives the previous value, which is null on first use.
                        batchSaveCheckModuleBean = bean;
                    }
                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(batchSaveCheckModuleBean);
                    }
                });
        // Already assigned by onSubscribe during subscribe() above.
        return disposable;
    }


}
