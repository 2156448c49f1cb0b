/*
 * Handles an appeal in two steps through ApiManager: searchAppealDetail fetches an appeal by id,
 * and appealAgain submits a renewed appeal from an AppealAgainBean. Each call runs on the io
 * scheduler, reports to a BaseDataBridge on the main thread, and checks connectivity as it
 * subscribes. Each result is stored in its own field and delivered on completion, while the two
 * calls share one disposable field.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.AppealAgainBean;
import com.mivator.performance.model.entity.performance.AppealAgainSuccessBean;
import com.mivator.performance.model.entity.performance.SearchAppealDetailBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BoHuiAppealModel implements BaseModel {
    /**
     * Holds the Disposable of the latest request from either method; each method returns it right
     * after subscribing.
     */
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    //申诉详情
    private SearchAppealDetailBean searchAppealDetailBean;
    //申诉成功
    private AppealAgainSuccessBean appealAgainSuccessBean;

    public BoHuiAppealModel(Context context){
        this.context = context;
        this.manager = ApiManager.getApiManager(context);
    }
    /**
     * 口碑申诉查询
     * @param appealId
     * @param bridge
     * @return
     */
    public Disposable searchAppealDetail(String appealId, final BaseDataBridge bridge){
        // The appealId is forwarded as-is, and the resulting SearchAppealDetailBean reaches the
        // bridge only through onComplete.
        manager.searchAppealDetail(appealId).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchAppealDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            // Runs only with a non-null context; when offline, the stream is
                            // disposed before any item, so only the R.string.net message is sent.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(SearchAppealDetailBean searchAppealDetailBean) {
                        BoHuiAppealModel.this.searchAppealDetailBean = searchAppealDetailBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Delivers the detail bean; if no item came, the value from a previous
                        // search or null is passed.
                        bridge.onSuccess(searchAppealDetailBean);
                    }
                });
        return disposable;
    }

    /**
     * 受理后再次申诉
     * @param appealAgainBean
     * @param bridge
     * @return
     */
    public Disposable appealAgain(AppealAgainBean appealAgainBean, final BaseDataBridge bridge){
        // Sends the whole AppealAgainBean to the manager unchanged; this method does not fill in
        // or check any of its fields.
        manager.appealAgain(appealAgainBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppealAgainSuccessBean>() {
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
                    public void onNext(AppealAgainSuccessBean appealAgainSuccessBean) {
                        // Kept apart from searchAppealDetailBean, so a submission result never
                        // replaces a fetched detail.
                        BoHuiAppealModel.this.appealAgainSuccessBean = appealAgainSuccessBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the submission outcome only after completion; transport failures
                        // arrive at the bridge's onError as the exception message.
                        bridge.onSuccess(appealAgainSuccessBean);
                    }
                });
        return disposable;
    }

}
