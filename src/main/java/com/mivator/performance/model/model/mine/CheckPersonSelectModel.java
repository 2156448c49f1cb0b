/*
 * Fetches the member list for one department through ApiManager and reports it to a
 * BaseDataBridge. The request runs on the io scheduler and its callbacks run on the main thread.
 * onSubscribe records the handle and cancels the request with an error string when the network is
 * down. onNext saves the GetPartmentMemberBean, and onComplete hands it to onSuccess, so callers
 * get one success or one error per request.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取分配人员（员工） model
 */
public class CheckPersonSelectModel implements BaseModel {
    private ApiManager manager;
    private Context context;
    /**
     * Replaced on every getParMem call, so it only refers to the latest request.
     */
    private Disposable disposable;
    /**
     * Keeps the last list received between calls, which is what onComplete passes on.
     */
    private GetPartmentMemberBean getPartmentMemberBean;

    public CheckPersonSelectModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * The department goes straight to getParMem. Results and errors arrive on the main thread.
     */
    public Disposable getParMem(String department, final BaseDataBridge dataBridge) {
        // 获取部门员工的信息
        manager.getParMem(department)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPartmentMemberBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // RxJava calls this during subscribe, so the field is already set when
                        // getParMem returns it.
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                // Disposing before reporting means no later onNext or onComplete
                                // can follow this error.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull GetPartmentMemberBean getPartmentMemberBean) {
                        // No bridge call here; delivery happens in onComplete.
                        CheckPersonSelectModel.this.getPartmentMemberBean = getPartmentMemberBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The bridge gets the exception's message, which may be null, rather than
                        // the exception itself.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If nothing arrived, this passes the previous call's list, or null the
                        // first time.
                        dataBridge.onSuccess(getPartmentMemberBean);
                    }
                });

        return disposable;
    }
}
