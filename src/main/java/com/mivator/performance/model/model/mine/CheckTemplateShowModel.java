/*
 * Fetches and updates check templates through ApiManager with RxJava. Each public method takes
 * request arguments and a BaseDataBridge, runs its ApiManager call on the io scheduler and reports
 * to the bridge on the main thread. All five methods follow the same flow: onSubscribe records the
 * Disposable and stops early when the network is down, onNext keeps the latest bean in a field,
 * and onComplete hands that field to onSuccess. The disposable field is shared, so each call
 * overwrites it, and callers must keep the Disposable each method returns if they want to cancel
 * an earlier request.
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
import com.mivator.performance.model.entity.mine.UseTemplateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckTemplateShowModel implements BaseModel {

    /**
     * Obtained once from ApiManager.getApiManager with the constructor's context and used by every
     * request.
     */
    private ApiManager manager;

    /**
     * Used both for the network check and to load the R.string.net message; when it is null, the
     * check is skipped and requests go out regardless.
     */
    private Context context;

    /**
     * Holds the Disposable of whichever request subscribed last; each method writes it in
     * onSubscribe and returns it.
     */
    private Disposable disposable;

    /**
     * Last CheckListDetailShowBean emitted by getCheckTemplateDetail and kept between calls. A
     * stream that completes without an item therefore hands onSuccess the previous value, or null
     * on the first call.
     */
    private CheckListDetailShowBean checkListDetailShowBean;

    private PartmentBean partmentBean;

    /**
     * Result holder for updateCheckList, reused across calls like the other bean fields.
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;

    private UpdateAllCheckModuleBean updateAllCheckModuleBean;

    private UseTemplateBean useTemplateBean;

    public CheckTemplateShowModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Loads the template detail for id; the bridge gets onSuccess with the last emitted
     * CheckListDetailShowBean or onError with a message.
     */
    public Disposable getCheckTemplateDetail(final String id, final BaseDataBridge dataBridge) {
        manager.getCheckTemplateDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckListDetailShowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe during subscribe, on the caller's thread, so
                        // the field already holds this request's Disposable when the method
                        // returns it.
                        disposable = d;
                        // The network check runs at subscription. If it fails, disposing cancels
                        // the request before any result arrives, and the bridge gets the
                        // R.string.net text on the calling thread rather than through the
                        // main-thread scheduler.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckListDetailShowBean reasonBean) {
                        checkListDetailShowBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for exceptions built without a message, so the
                        // bridge may receive null here.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Sends the stored bean only after completion, so a stream emitting two
                        // items delivers just the second.
                        dataBridge.onSuccess(checkListDetailShowBean);
                    }
                });
        return disposable;
    }

    /**
     * Calls manager.getPartment with personnel and delivers the resulting PartmentBean to the
     * bridge; no other work is done here.
     */
    public Disposable addPersonLeader(final String personnel, final BaseDataBridge dataBridge) {
        manager.getPartment(personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentBean reasonBean) {
                        partmentBean = reasonBean;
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
     * Sends updateCheckListBean unchanged to manager.updateCheckList and reports the
     * CheckModuleSuccessBean that comes back.
     */
    public Disposable updateCheckList(UpateCheckListBean updateCheckListBean, final BaseDataBridge dataBridge) {
        manager.updateCheckList(updateCheckListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean reasonBean) {
                        checkModuleSuccessBean = reasonBean;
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
     * Sends editCheckModuleBean to manager.updateAllModule; success carries an
     * UpdateAllCheckModuleBean.
     */
    public Disposable updateAllModule(EditCheckModuleBean editCheckModuleBean, final BaseDataBridge dataBridge) {
        manager.updateAllModule(editCheckModuleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateAllCheckModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(UpdateAllCheckModuleBean reasonBean) {
                        updateAllCheckModuleBean = reasonBean;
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
        return disposable;
    }

    /**
     * Passes template_id and user to manager.useCheckTemplate and reports the UseTemplateBean.
     */
    public Disposable useCheckTemplate(String template_id, String user, final BaseDataBridge dataBridge) {
        manager.useCheckTemplate(template_id, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UseTemplateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(UseTemplateBean reasonBean) {
                        useTemplateBean = reasonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If an earlier useCheckTemplate call stored a bean and this stream
                        // emitted nothing, that earlier bean is what the bridge receives.
                        dataBridge.onSuccess(useTemplateBean);
                    }
                });
        return disposable;
    }

}
