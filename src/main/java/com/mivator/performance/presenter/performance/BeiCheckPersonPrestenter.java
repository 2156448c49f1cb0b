/*
 * Loads the check record for one user. beiCheckRecord passes userId and a callback to a model
 * built in the constructor, and the callback forwards either the BeiCheckPersonBean or the error
 * message to the view. The lifecycle overrides do nothing, so a request starts only when
 * beiCheckRecord is called.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.model.model.performance.BeiCheckPersonModel;
import com.mivator.performance.view.performance.view.BeiCheckPersonView;

public class BeiCheckPersonPrestenter extends BasePresenter {

    private Context context;
    private BeiCheckPersonView beiCheckPersonView;
    private BeiCheckPersonModel beiCheckPersonModel;

    public BeiCheckPersonPrestenter(Context context, BeiCheckPersonView beiCheckPersonView) {
        this.context = context;
        this.beiCheckPersonView = beiCheckPersonView;
        // There is one model per presenter; repeated beiCheckRecord calls share it, and each call
        // adds its own handle to compositeDisposable.
        beiCheckPersonModel = new BeiCheckPersonModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    public void beiCheckRecord(String userId) {
        // userId is passed through unchecked, and the disposable is kept in compositeDisposable.
        compositeDisposable.add(beiCheckPersonModel.beiCheckRecord(userId, new BaseDataBridge.beiCheckPerson() {
            @Override
            public void onSuccess(BeiCheckPersonBean beiCheckPersonBean) {
                beiCheckPersonView.onSuccess(beiCheckPersonBean);
            }

            @Override
            public void onError(String msg) {
                beiCheckPersonView.onError(msg);
            }
        }));
    }
}
