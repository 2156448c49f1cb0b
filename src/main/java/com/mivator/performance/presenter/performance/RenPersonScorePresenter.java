/*
 * Requests a RenPersonScoreBean from RenPersonScoreModel for an int year, month and week plus a
 * performance string, and hands the result or error message to RenPersonScoreView. The model's
 * returned handle is added to the inherited compositeDisposable. Nothing else is shared between
 * calls.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;
import com.mivator.performance.model.model.performance.RenPersonScoreModel;
import com.mivator.performance.view.performance.view.RenPersonScoreView;

public class RenPersonScorePresenter extends BasePresenter {
    private RenPersonScoreModel renPersonScoreModel;
    private RenPersonScoreView renPersonScoreView;
    private Context context;


    public RenPersonScorePresenter(Context context, RenPersonScoreView renPersonScoreView) {
        this.context =context;
        this.renPersonScoreView =renPersonScoreView;
        // The model is created once here and reused by every renGetPersonScore call on this
        // presenter.
        this.renPersonScoreModel = new RenPersonScoreModel(context);
    }

    /**
     * The three check ids are ints while performance is a string, so callers must parse the ids
     * before calling. The order matches the model call.
     */
    public void renGetPersonScore(int year, int month, int week, String performance) {
        compositeDisposable.add(renPersonScoreModel.renGetPersonScore(year, month, week,performance,new BaseDataBridge.RenGetPersonScore() {
            @Override
            public void onSuccess(RenPersonScoreBean bean) {
                // Success and failure map one-to-one onto the view's onSuccess and onError. The
                // presenter holds no result, so a repeat call asks the model again.
                renPersonScoreView.onSuccess(bean);
            }

            @Override
            public void onError(String error) {
                renPersonScoreView.onError(error);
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
