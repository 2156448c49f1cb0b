/*
 * Fetches a performance sheet list for a user id and an int type and hands the outcome to a view.
 * The constructor builds a model from the given context. querySheetListById asks that model for
 * the data and passes it a bridge callback that routes a QueryPermissionSheetByIdBean to the
 * view's success method or an error string to onError. The disposable the model returns is kept in
 * the compositeDisposable inherited from BasePresenter.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean;
import com.mivator.performance.model.model.home.PerformanceSheetPermissionModel;
import com.mivator.performance.view.home.view.PerformanceSheetPermissionView;

/**
 * @ClassName: PerformanceSheetPermissionPresenter
 * @Description: java类作用描述(绩效tab table列表主管权限)
 */

public class PerformanceSheetPermissionPresenter extends BasePresenter {

    private  Context context;
    /**
     * 绩效表table列表主管权限View
     */
    private PerformanceSheetPermissionView performanceSheetPermissionView ;
    /**
     * 绩效表table列表主管权限Model
     */
    private PerformanceSheetPermissionModel performanceSheetPermissionModel ;

    public PerformanceSheetPermissionPresenter(Context context, PerformanceSheetPermissionView performanceSheetPermissionView) {

        this.performanceSheetPermissionView = performanceSheetPermissionView ;
        this.context = context ;
        this.performanceSheetPermissionModel = new PerformanceSheetPermissionModel(context) ;

    }

    /**
     * Both lifecycle hooks are left empty, so starting or pausing the presenter neither starts nor
     * cancels a request.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }


    /**
     * 绩效表table列表主管权限
     * @param userId
     * @param type
     */
    public void querySheetListById(String userId, int type) {
        // userId and type reach the model unchanged. The model's result reaches the view only
        // through this bridge: success goes to the view's success method and failure text goes to
        // onError.
        compositeDisposable.add(performanceSheetPermissionModel.querySheetListById(userId, type, new BaseDataBridge.QuerySheetListByIdDataBridge() {
            @Override
            public void onSuccess(QueryPermissionSheetByIdBean queryPermissionSheetByIdBean) {
                performanceSheetPermissionView.onQueryPermissionSheetByIdSuccess(queryPermissionSheetByIdBean);
            }

            @Override
            public void onError(String error) {
                performanceSheetPermissionView.onError(error);
            }
        }));
    }

}
