/*
 * Requests a RenBeiCheckPersonDetailBean from RenBeiCheckPersonDetailModel for an int year, month
 * and week plus performance and passive strings, and hands the outcome to
 * RenBeiCheckPersonDetailView. The model's handle is kept in the inherited compositeDisposable.
 * The lifecycle hooks do nothing.
 */
package com.mivator.performance.presenter.performance.scheme;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;
import com.mivator.performance.model.model.performance.scheme.RenBeiCheckPersonDetailModel;
import com.mivator.performance.view.performance.view.RenBeiCheckPersonDetailView;

public class RenBeiCheckPersonDetailPrestenter extends BasePresenter {
    private RenBeiCheckPersonDetailModel renbeiCheckPersonDetailModel;
    private RenBeiCheckPersonDetailView renbeiCheckPersonDetailView;
    private Context context;


    public RenBeiCheckPersonDetailPrestenter(Context context, RenBeiCheckPersonDetailView renbeiCheckPersonDetailView) {
        this.context =context;
        this.renbeiCheckPersonDetailView =renbeiCheckPersonDetailView;
        this.renbeiCheckPersonDetailModel = new RenBeiCheckPersonDetailModel(context);
    }

    /**
     * The date parts are ints while performance and passive are strings. Callers must convert ids
     * before calling, and the argument order must match the model's.
     */
    public void renCheckPersonDetail(int year, int month, int week, String performance, String passive) {
        compositeDisposable.add(renbeiCheckPersonDetailModel.renCheckPersonDetail(year, month,week,performance,passive,new BaseDataBridge.RenCheckPersonDetail() {
            @Override
            public void onSuccess(RenBeiCheckPersonDetailBean bean) {
                // Results go to onRenSuccess and onRenError, not to plain onSuccess and onError,
                // so a view that also receives other detail results can tell them apart.
                renbeiCheckPersonDetailView.onRenSuccess(bean);
            }

            @Override
            public void onError(String error) {
                renbeiCheckPersonDetailView.onRenError(error);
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
