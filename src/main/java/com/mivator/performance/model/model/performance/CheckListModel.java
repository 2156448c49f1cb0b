/*
 * Manages check sheets through ApiManager with three operations: listing the sheets that belong to
 * an owner, deleting a sheet by id, and copying a sheet from a module id. Each operation runs on
 * the io scheduler and calls a BaseDataBridge on the main thread. Each checks the network in
 * onSubscribe and caches its emitted item in a separate field, reporting it on completion. All
 * three write the same disposable field, which each method returns after subscribing.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckListModel implements BaseModel {
    /**
     * Overwritten by every call to any of the three methods, so it refers to the latest request
     * only.
     */
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    //检查单列表
    private CheckSheetBean checkSheetBean;
    //删除检查单
    private DeleteCheckSheetBean deleteCheckSheetBean;
    /**
     * Filled by copyCheckList.
     */
    private SaveMakeTypeBean saveMakeTypeBean;

    public CheckListModel(Context context){
        this.context = context;
        this.manager = ApiManager.getApiManager(context);
    }
    /**
     * 检查单列表
     * @param belongTo
     * @param bridge
     * @return
     */
    public Disposable getCheckList(String belongTo, final BaseDataBridge bridge){
        // Calls getCheckSheets on the manager, passing belongTo unchanged.
        manager.getCheckSheets(belongTo).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CheckSheetBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // A null context skips the check; offline disposal stops later
                            // callbacks, so the bridge gets the R.string.net message alone.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(CheckSheetBean checkSheetBean) {
                        // Stores the list result; the bridge hears nothing until onComplete.
                        CheckListModel.this.checkSheetBean = checkSheetBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        bridge.onSuccess(checkSheetBean);
                    }
                });
        return disposable;
    }

    /**
     * 删除检查单
     * @param id
     * @param bridge
     * @return
     */
    public Disposable deleteCheckSheet(String id, final BaseDataBridge bridge){
        // The id is forwarded as-is; the result type is DeleteCheckSheetBean, cached in its own
        // field.
        manager.deleteCheckSheet(id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<DeleteCheckSheetBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(DeleteCheckSheetBean deleteCheckSheetBean) {
                        CheckListModel.this.deleteCheckSheetBean = deleteCheckSheetBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without an item, the previous delete result or
                        // null is passed.
                        bridge.onSuccess(deleteCheckSheetBean);
                    }
                });
        return disposable;
    }

    /**
     * 复制检查单
     * @param copyModuleId
     * @param bridge
     * @return
     */
    public Disposable copyCheckList(String copyModuleId, final BaseDataBridge bridge){
        // The copy result is typed SaveMakeTypeBean, so the bridge receives that bean on success.
        manager.copyCheckList(copyModuleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaveMakeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(SaveMakeTypeBean saveMakeTypeBean) {
                        CheckListModel.this.saveMakeTypeBean = saveMakeTypeBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Delivers the copy result only after completion; errors go to the bridge
                        // as the exception message.
                        bridge.onSuccess(saveMakeTypeBean);
                    }
                });
        // This value is valid for cancellation because onSubscribe ran synchronously inside
        // subscribe().
        return disposable;
    }
}
