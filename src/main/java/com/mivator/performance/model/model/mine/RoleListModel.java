/*
 * Fetches a role list for a given id through AttendanceApiManager and reports it to a
 * BaseDataBridge. The request runs on the io scheduler and its callbacks run on the main thread.
 * If the device is offline, the subscription is disposed and a network message is sent to the
 * bridge instead.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.mine.RoleBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RoleListModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    /**
     * Obtained once in the constructor from the shared AttendanceApiManager factory.
     */
    private AttendanceApiManager manager;
    private RoleBean roleBean;

    public RoleListModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Returns the Disposable captured in onSubscribe, which is set synchronously during
     * subscribe(), so the caller can cancel the request.
     */
    public Disposable getRoleList(String id, final BaseDataBridge bridge) {
        manager.getRoleList(id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<RoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Skipped when context is null; otherwise an offline device ends the
                            // request before any result arrives.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(RoleBean roleBean) {
                        RoleListModel.this.roleBean = roleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes the stored RoleBean, or the previous or null value if no item was
                        // emitted.
                        bridge.onSuccess(roleBean);
                    }
                });
        return disposable;
    }
}
