/*
 * Fetches the record of checked persons for one user id through ApiManager and returns it via a
 * BaseDataBridge. The network call runs on the io scheduler and the callbacks run on the main
 * thread. The emitted item is cached in a field and delivered when the stream completes, and an
 * offline device or a failure yields an error message instead.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BeiCheckPersonModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    private BeiCheckPersonBean beiCheckPersonBean;

    public BeiCheckPersonModel(Context context) {
        this.context = context;
        this.manager = ApiManager.getApiManager(context);
    }
    /**
     * 被检查人员记录
     *
     * user_id 用户id
     */

    public Disposable beiCheckRecord(String userId, final BaseDataBridge bridge) {
        // The userId is forwarded unchanged, with no JSON wrapping or encoding, unlike the
        // attendance calls in MineModel.
        manager.beiCheckRecord(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BeiCheckPersonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured so the method can return it; onSubscribe runs before
                        // subscribe() returns.
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing here suppresses all later callbacks, so the bridge
                                // receives exactly one error and no success.
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(BeiCheckPersonBean beiCheckPersonBean) {
                        BeiCheckPersonModel.this.beiCheckPersonBean = beiCheckPersonBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes the stored BeiCheckPersonBean, or the earlier or null value if
                        // the stream emitted nothing.
                        bridge.onSuccess(beiCheckPersonBean);
                    }
                });
        return disposable;
    }
}
