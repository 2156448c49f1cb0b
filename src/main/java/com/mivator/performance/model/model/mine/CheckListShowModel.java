/*
 * Loads a check list by id, fetches a PartmentBean for a personnel id, and sends check list and
 * check module updates through ApiManager, reporting each response to a BaseDataBridge. Every
 * method runs its request on the io scheduler with callbacks on the Android main thread. Each
 * keeps its response in a field of its own that onNext sets and onComplete reports, and forwards
 * only the message of any error. The four methods share the disposable field, which each
 * onSubscribe overwrites and each method returns after subscribing.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.UpateCheckListBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckListShowModel implements BaseModel {

    /**
     * Used only for the connectivity test and the R.string.net message; when it is null, requests
     * go out without that check.
     */
    private Context context;
    /**
     * Holds the handle of whichever call subscribed last.
     */
    private Disposable disposable;
    private ApiManager manager;

    public CheckListShowModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * 查询考勤单
     *
     * @param id
     * @param dataBridge
     */
    private CheckListDetailShowBean checkListDetailShowBean;

    /**
     * Passes id unchanged to getCheckListDetail; the CheckListDetailShowBean kept by onNext
     * reaches onSuccess only when the stream completes.
     */
    public Disposable getCheckListDetail(String id, final BaseDataBridge dataBridge) {
        manager.getCheckListDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckListDetailShowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // With no network the subscription is disposed, so no result follows, and
                        // the caller receives the R.string.net text through onError.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckListDetailShowBean bean) {

                        checkListDetailShowBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text is forwarded, and it can be null for exceptions
                        // created without one.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(checkListDetailShowBean);
                    }
                });
        return disposable;
    }
    /**
     * 添加负责人
     */
    private PartmentBean partmentBean;

    /**
     * Only fetches a PartmentBean for personnel through getPartment.
     */
    public Disposable addPersonLeader(String personnel, final BaseDataBridge dataBridge) {
        // Same request and callbacks as the other addPersonLeader methods: the fetched bean is
        // reported only on completion.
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
                        // Runs on the main thread because of the observeOn call above.
                        dataBridge.onSuccess(partmentBean);
                    }
                });

        return disposable;
    }

    /**
     * 修改考核单
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;

    /**
     * Sends upateCheckListBean as given and reports the CheckModuleSuccessBean, the same response
     * type that addCheckList in AddCheckListDetailModel receives.
     */
    public Disposable updateCheckList(final UpateCheckListBean upateCheckListBean, final BaseDataBridge dataBridge) {
        manager.updateCheckList(upateCheckListBean)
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

                        // If the stream completes without an emission, onComplete reports the bean
                        // from an earlier update, or null.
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
        return disposable;
    }
    /**
     * 修改考核模式
     */
    private UpdateAllCheckModuleBean updateAllCheckModuleBean;
    /**
     * Sends the edited modules in one updateAllModule request and reports the
     * UpdateAllCheckModuleBean on completion; errors pass only e.getMessage().
     */
    public Disposable updateAllModule(final EditCheckModuleBean editCheckModuleBean, final BaseDataBridge dataBridge) {
        manager.updateAllModule(editCheckModuleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateAllCheckModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(UpdateAllCheckModuleBean bean) {

                        updateAllCheckModuleBean = bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(updateAllCheckModuleBean);
                    }
                });
        // Assigned by onSubscribe during subscribe(), so the caller gets this call's handle.
        return disposable;
    }

}
