/*
 * Fetches a MakeScoreBean for a person and submits a CheckPerformanceBean score, both through
 * PersonMakeScoreModel, and relays each result to PersonMakeScoreView. Each model call takes a
 * BaseDataBridge callback and returns a handle that goes into the inherited compositeDisposable.
 * Each request has its own success and error methods on the view.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.CheckPerformanceBean;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.performance.PersonMakeScoreModel;
import com.mivator.performance.view.performance.view.PersonMakeScoreView;

public class PersonMakeScorePresenter extends BasePresenter {
    private PersonMakeScoreModel personMakeScoreModel;
    private PersonMakeScoreView personMakeScoreView;
    private Context context;

    public PersonMakeScorePresenter(Context context, PersonMakeScoreView personMakeScoreView) {
        this.context = context;
        this.personMakeScoreView = personMakeScoreView;
        // The model is built from the same context, so each presenter has its own model instance.
        personMakeScoreModel = new PersonMakeScoreModel(context);
    }

    public void getPersonDeatil(String performanceMoudle, String passive, String checkPersons) {
        // The three strings go to the model unchanged and in this order. The MakeScoreBean comes
        // back only through the bridge's onSuccess.
        compositeDisposable.add(personMakeScoreModel.getPersonDeatil(performanceMoudle, passive, checkPersons, new BaseDataBridge.GetPersonDetail() {
            @Override
            public void onSuccess(MakeScoreBean mMakeScoreBean) {
                personMakeScoreView.onSuccess(mMakeScoreBean);
            }

            @Override
            public void onError(String error) {
                personMakeScoreView.onError(error);
            }
        }));
    }

    public void makeScore(CheckPerformanceBean performanceBean) {
        // Submission results use onMakeSuccess and onMakeError rather than onSuccess and onError,
        // so the view can tell a failed submit from a failed fetch.
        compositeDisposable.add(personMakeScoreModel.makeScore(performanceBean, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean bean) {
                personMakeScoreView.onMakeSuccess(bean);
            }

            @Override
            public void onError(String error) {
                personMakeScoreView.onMakeError(error);
            }
        }));
    }

    /**
     * Empty lifecycle hooks: no request starts or stops here, only through explicit calls.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
