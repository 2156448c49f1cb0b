/*
 * Asks PerformancePermissionModel which modules a user may use and passes the answer to
 * PerformancePermissionView. The single query creates a callback per call and keeps the model's
 * returned handle in the inherited compositeDisposable. The view alone interprets the result.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.QueryModuleListByIdBean;
import com.mivator.performance.model.model.home.PerformancePermissionModel;
import com.mivator.performance.view.home.view.PerformancePermissionView;

public class PerformancePermissionPresenter extends BasePresenter {

    private Context context;
    private PerformancePermissionModel performancePermissionModel;
    private PerformancePermissionView performancePermissionView;

    public PerformancePermissionPresenter(Context context, PerformancePermissionView performancePermissionView) {
        this.performancePermissionView = performancePermissionView;
        this.context = context;
        performancePermissionModel = new PerformancePermissionModel(context);
    }

    /**
     * Lifecycle overrides that do no work; a running query is not touched by them when the host
     * starts or pauses.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * type is passed to the model as is, with no range check here. Success goes to
     * onQueryModuleListByIdSuccess and failure to onError.
     */
    public void queryModuleListById(String userId, int type) {

        // userId is forwarded without a null or empty check. Each call creates its own callback,
        // so overlapping queries each report to the view on their own.
        compositeDisposable.add(performancePermissionModel.queryModuleListById(userId, type, new BaseDataBridge.QueryModuleListByIdDataBridge() {
            @Override
            public void onSuccess(QueryModuleListByIdBean queryModuleListByIdBean) {

                performancePermissionView.onQueryModuleListByIdSuccess(queryModuleListByIdBean);

            }

            @Override
            public void onError(String msg) {

                performancePermissionView.onError(msg);

            }
        }));

    }

}
