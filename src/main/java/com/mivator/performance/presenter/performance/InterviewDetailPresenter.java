/*
 * Loads the details of one interview. queryInterviewDetail asks a model, built once in the
 * constructor from the given context, and the callback hands the result to the view. The context
 * is not kept as a field, and both lifecycle overrides are empty, so loading happens only when
 * queryInterviewDetail is called.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.model.performance.InterviewDetailModel;
import com.mivator.performance.model.model.performance.QueryInterviewDetailBean;
import com.mivator.performance.view.performance.view.InterviewDetailView;

public class InterviewDetailPresenter extends BasePresenter {

    private InterviewDetailModel interviewDetailModel;
    private InterviewDetailView interviewDetailView;

    public InterviewDetailPresenter(Context context, InterviewDetailView interviewDetailView) {
        this.interviewDetailView = interviewDetailView;
        // Every queryInterviewDetail call reuses this model, and each returned handle joins the
        // inherited compositeDisposable.
        interviewDetailModel = new InterviewDetailModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * The id argument is forwarded as is. Success goes to onQueryInterviewDetailSuccess, and
     * any failure message goes to onError.
     */
    public void queryInterviewDetail(String id) {
        compositeDisposable.add(interviewDetailModel.queryInterviewDetail(id, new BaseDataBridge.QueryInterviewDetailDataBridge() {
            @Override
            public void onSuccess(QueryInterviewDetailBean queryInterviewDetailBean) {
                interviewDetailView.onQueryInterviewDetailSuccess(queryInterviewDetailBean);
            }

            @Override
            public void onError(String msg) {
                interviewDetailView.onError(msg);
            }
        }));
    }

}
