/*
 * Loads person-detail data for two views through ApiManager, one keyed by check-sheet and
 * performance ids and one keyed by year, month and week. Both methods follow the same flow: the
 * request runs on the io scheduler and callbacks run on the main thread, with a connectivity check
 * on subscribe. Each stores its item in its own field and hands it to the BaseDataBridge on
 * completion. The two methods share only the disposable field, so it holds whichever request
 * subscribed last.
 */
package com.mivator.performance.model.model.performance;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BeiCheckPersonDetailModel implements BaseModel {
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    /**
     * Written only by checkPersonDetail.
     */
    private BeiCheckPersonDetailBean beiCheckPersonDetailBean;
    /**
     * Written only by renCheckPersonDetail, so the two requests never overwrite each other's
     * result.
     */
    private RenBeiCheckPersonDetailBean renBeiCheckPersonDetailBean;

    public BeiCheckPersonDetailModel(Context context) {
        this.context = context;
        this.manager = ApiManager.getApiManager(context);
    }
    /**
     * 人员详情(企业负责人)
     *
     * search_month 当前时间
     * corp_id 当前企业ID
     * position 职位id
     * user_id 用户id
     */

    public Disposable checkPersonDetail(String checkPerformanceSheet, String performanceId, String previousCheckPerformanceSheet, String previousPerformanceId, final BaseDataBridge bridge) {
        // Passes the current sheet and id followed by the previous sheet and id, in exactly this
        // order, to the manager.
        manager.checkPersonDetail(checkPerformanceSheet,performanceId,previousCheckPerformanceSheet,previousPerformanceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BeiCheckPersonDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set synchronously during subscribe(), so the return at the end of the
                        // method yields this request's Disposable.
                        disposable = d;
                        if (context != null) {
                            // When offline, disposing first keeps onNext and onComplete from
                            // reaching the observer, so the bridge gets only the R.string.net
                            // message.
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(BeiCheckPersonDetailBean beiCheckPersonDetailBean) {
                        BeiCheckPersonDetailModel.this.beiCheckPersonDetailBean = beiCheckPersonDetailBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Delivers the stored bean; if nothing was emitted it is the earlier value
                        // or null.
                        bridge.onSuccess(beiCheckPersonDetailBean);
                    }
                });
        return disposable;
    }

    /**
     * 人员详情(施工现场负责人,项目经理)
     * team_id 施工人班组id
     * report Y 年份
     * beReport M 月份
     * report_start 开始时间
     * report_end 结束时间
     */
    public Disposable renCheckPersonDetail(int year, int month, int week, String performance, String passive, final BaseDataBridge bridge) {
        // The year, month and week are primitive ints, followed by the performance and passive
        // strings, all forwarded unchanged.
        manager.renCheckPersonDetail(year,month,week,performance,passive).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RenBeiCheckPersonDetailBean>() {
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
                    public void onNext(RenBeiCheckPersonDetailBean beiCheckPersonDetailBean) {
                        // The parameter shares the other method's field name, but it is stored
                        // into renBeiCheckPersonDetailBean.
                        BeiCheckPersonDetailModel.this.renBeiCheckPersonDetailBean = beiCheckPersonDetailBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Hands over the RenBeiCheckPersonDetailBean only after the stream
                        // completes.
                        bridge.onSuccess(renBeiCheckPersonDetailBean);
                    }
                });
        // Returns the same shared field, now holding this request's Disposable.
        return disposable;
    }
}
