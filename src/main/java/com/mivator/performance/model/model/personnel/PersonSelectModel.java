package com.mivator.performance.model.model.personnel;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Person-list and performance-permission requests; each runs on the io scheduler and reports to
 * the bridge on the main thread.
 */
public class PersonSelectModel implements BaseModel {
    private Context context;
    private ApiManager manager;
    /**
     * Overwritten by every request, so the returned Disposable is the only handle to a specific
     * call.
     */
    private Disposable disposable;
    private AllPersonBean personBean;
    private SetPerformancePermissionBean setPerformancePermissionBean;

    public PersonSelectModel(Context context){
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * The return value is set because onSubscribe runs synchronously inside subscribe() for this
     * chain.
     */
    public Disposable getPerson( String personnel,final BaseDataBridge dataBridge){
        manager.getPerson(personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllPersonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        // Without a context the network check is skipped.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposal stops later events from reaching the bridge, so this
                                // message is its single callback, delivered on the calling thread.
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(AllPersonBean value) {
                        personBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Forwards the last stored list; if nothing was emitted it is null or left
                        // over from an earlier call.
                        dataBridge.onSuccess(personBean);
                    }
                });
        return disposable;
    }

    //设置绩效权限
    public Disposable setPerformancePermission(String module, String sheet, List<String> userList, int type, final BaseDataBridge dataBridge){
        // module, sheet, userList and type are passed through unchanged; this model checks
        // no ranges or emptiness.
        manager.setPerformancePermission(module, sheet, userList, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetPerformancePermissionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(SetPerformancePermissionBean value) {
                        setPerformancePermissionBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Null, or a value from a previous call, if the stream completed without
                        // emitting.
                        dataBridge.onSuccess(setPerformancePermissionBean);
                    }
                });
        return disposable;
    }
}
