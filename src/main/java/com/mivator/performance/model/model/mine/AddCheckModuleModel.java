/*
 * Posts one AddCheckModuleBean through ApiManager.addCheckModule and returns the
 * CheckModuleSuccessBean to a BaseDataBridge. The request runs on the io scheduler and the
 * callbacks on the Android main thread. onNext stores the response, onComplete passes it to
 * onSuccess, and onError forwards only the exception message.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddCheckModuleModel implements BaseModel {

    private Context context;
    /**
     * Set in onSubscribe, which runs inside subscribe(), so addCheckModule can return it straight
     * away.
     */
    private Disposable disposable;
    private ApiManager manager;

    public AddCheckModuleModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * 添加考勤模式
     * @param addCheckModuleBean
     * @param dataBridge
     */
    private CheckModuleSuccessBean checkModuleSuccessBean;
    public Disposable addCheckModule(final AddCheckModuleBean addCheckModuleBean, final BaseDataBridge dataBridge) {
        manager.addCheckModule(addCheckModuleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckModuleSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Without a connection the call is disposed so no response is delivered,
                        // and the R.string.net text goes to onError; a null context skips this
                        // test.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            disposable.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CheckModuleSuccessBean bean) {

                        // Only the last emission is kept, and it stays in the field after the call
                        // ends.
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

}
