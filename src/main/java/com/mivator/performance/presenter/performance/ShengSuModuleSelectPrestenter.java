/*
 * Loads a BeiCheckPersonDetailBean through ShengSuModuleSelectModel from a current and a previous
 * pair of sheet and performance ids, and passes the result or error to ShengSuModuleSelectView.
 * The handle the model returns is kept in the inherited compositeDisposable. The lifecycle hooks
 * are empty.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.model.model.performance.ShengSuModuleSelectModel;
import com.mivator.performance.view.performance.view.ShengSuModuleSelectView;

public class ShengSuModuleSelectPrestenter extends BasePresenter {
    private ShengSuModuleSelectModel shengSuModuleSelectModel;
    private ShengSuModuleSelectView shengSuModuleSelectView;
    private Context context;


    public ShengSuModuleSelectPrestenter(Context context, ShengSuModuleSelectView shengSuModuleSelectView) {
        this.context =context;
        this.shengSuModuleSelectView = shengSuModuleSelectView;
        this.shengSuModuleSelectModel = new ShengSuModuleSelectModel(context);
    }

    /**
     * The order is current sheet, current id, previous sheet, previous id. All four are strings,
     * so swapping a pair still compiles, and the call must match the model's parameter order.
     */
    public void checkPersonDetails(String checkPerformanceSheet,String performanceId,String previousCheckPerformanceSheet,String previousPerformanceId) {
        compositeDisposable.add(shengSuModuleSelectModel.checkPersonDetails(checkPerformanceSheet,performanceId,previousCheckPerformanceSheet,previousPerformanceId,new BaseDataBridge.CheckPersonDetail() {
            @Override
            public void onSuccess(BeiCheckPersonDetailBean bean) {
                // The bean and the error message pass through unchanged, and the presenter stores
                // neither.
                shengSuModuleSelectView.onSuccess(bean);
            }

            @Override
            public void onError(String error) {
                shengSuModuleSelectView.onError(error);
            }
        }));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
