/*
 * Requests ranking data through RankListModel for a user, a date range and a rankType, and passes
 * the RankListBean or the error message to RankListView. The request handle is added to the
 * inherited compositeDisposable.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.RankListBean;
import com.mivator.performance.model.model.attendance.RankListModel;
import com.mivator.performance.view.attendance.view.RankListView;

public class RankListPresenter extends BasePresenter {

    private RankListView rankListView;
    private final RankListModel rankListModel;

    public RankListPresenter(Context mContext,RankListView rankListView){
        this.rankListView = rankListView;
        rankListModel = new RankListModel(mContext);
    }

    /**
     * 获取排行榜数据
     */
    public void requestRankList(String arMUserId ,String createBy , String beginDate , String endDate, int rankType){
        // arMUserId, createBy, beginDate and endDate are forwarded in that order, followed by
        // rankType. Swapping the two times still compiles but queries a different range.
        compositeDisposable.add(
                rankListModel.requestRankList(arMUserId, createBy, beginDate, endDate, rankType, new BaseDataBridge.RankListDataBridge() {
                    // The bean is handed to the view as returned; the presenter does not check
                    // that its ranking matches the rankType that was sent.
                    @Override
                    public void onSuccess(RankListBean bean) {
                        rankListView.onRankListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // Only the error text reaches the view, so it does not learn which
                        // rankType failed.
                        rankListView.onError(msg);
                    }
                })
        );

    }

    /**
     * The lifecycle hooks have empty bodies; ranking requests are not paused with the screen.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
