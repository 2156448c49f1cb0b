package com.mivator.performance.model.model.personnel;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs department-change and department-lookup requests on the io scheduler and reports each
 * result to the given bridge on the main thread.
 */
public class ChangeNameModel implements BaseModel {
    private Context context;
    private ApiManager manager;
    /**
     * Shared by every request of this instance and overwritten by each call, so only a method's
     * return value identifies its own request.
     */
    private Disposable disposable;
    private ChangePartmentBean changePartmentBean;
    private PartmentBean partmentBean;

    public ChangeNameModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * Variant that also sends parentId. Returns the Disposable stored in onSubscribe, which RxJava
     * calls synchronously inside subscribe(), so it is set on return.
     */
    public Disposable changePartmnet(String partmentId, String partmentName, String parentId, final BaseDataBridge dataBridge) {
        manager.changePartment(partmentId, partmentName, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        // With a null context the network check is skipped and the request goes
                        // ahead.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // After disposal no later event reaches the bridge, so this
                                // network message is its only callback, delivered on the caller's
                                // thread before the method returns.
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(ChangePartmentBean value) {
                        changePartmentBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Sends whatever onNext stored last; on an empty stream that is null or a
                        // value left by an earlier call.
                        dataBridge.onSuccess(changePartmentBean);
                    }
                });
        return disposable;
    }

    /**
     * Same flow as the variant above, without a leader id.
     */
    public Disposable changePartmnet(String partmentId, String partmentName, final BaseDataBridge dataBridge) {
        manager.changePartment(partmentId, partmentName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePartmentBean>() {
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
                    public void onNext(ChangePartmentBean value) {
                        changePartmentBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(changePartmentBean);
                    }
                });
        return disposable;
    }

        /**
         * Looks up the department via getPartment and passes the PartmentBean to the bridge on
         * completion.
         */
        public Disposable addPersonLeader(String partmentId, final BaseDataBridge dataBridge){
            manager.getPartment(partmentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PartmentBean>() {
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
                        public void onNext(PartmentBean value) {
                            partmentBean = value;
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
}
