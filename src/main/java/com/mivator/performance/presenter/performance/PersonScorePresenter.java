/*
 * Fetches a PersonScoreBean for a year, month, week and user id through PersonScoreModel and
 * passes the result or error message straight to PersonScoreView. The handle returned by the model
 * is kept in the inherited compositeDisposable. The lifecycle hooks do no work.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.model.model.performance.PersonScoreModel;
import com.mivator.performance.view.performance.view.PersonScoreView;

public class PersonScorePresenter extends BasePresenter{
    private PersonScoreModel personScoreModel;
    private PersonScoreView personScoreView;
    private Context context;


    public PersonScorePresenter(Context context,PersonScoreView personScoreView) {
        this.context =context;
        this.personScoreView =personScoreView;
        // Each presenter builds its own model from the given context.
        this.personScoreModel = new PersonScoreModel(context);
    }

    public void getPersonScore(String year, String month, String week, String userId) {
        // All four ids are strings, so swapping week and userId still compiles. Keep
        // them in the model's order.
        compositeDisposable.add(personScoreModel.getPersonScore(year, month, week, userId, new BaseDataBridge.GetPersonScore() {
            @Override
            public void onSuccess(PersonScoreBean bean) {
                // The bean goes to the view exactly as the model delivered it. The presenter keeps
                // no copy, so every refresh needs a new getPersonScore call.
                personScoreView.onSuccess(bean);
            }

            @Override
            public void onError(String error) {
                personScoreView.onError(error);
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
