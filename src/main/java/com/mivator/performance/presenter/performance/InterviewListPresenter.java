package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.InterviewListBean;
import com.mivator.performance.model.model.performance.InterviewListModel;
import com.mivator.performance.view.performance.view.InterviewListView;

/**
 * Pages through interviews and forwards each page to the view.
 */
public class InterviewListPresenter extends BasePresenter {

    private InterviewListModel interviewListModel;
    private InterviewListView interviewListView;

    public InterviewListPresenter(Context context, InterviewListView interviewListView) {
        this.interviewListView = interviewListView;
        interviewListModel = new InterviewListModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * pageNumber and page_size go to the model unchanged with no range check, so zero or negative
     * values reach the model as given. The createBy and matchKey strings are passed through the
     * same way.
     */
    public void getInterviewList(String createBy,String matchKey, int pageNumber, int page_size) {
        compositeDisposable.add(interviewListModel.getInterviewList(createBy,matchKey, pageNumber, page_size, new BaseDataBridge.InterviewListDataBridge() {
            @Override
            public void onSuccess(InterviewListBean interviewListBean) {
                interviewListView.onInterviewListSuccess(interviewListBean);
            }

            @Override
            public void onError(String msg) {
                interviewListView.onError(msg);
            }
        }));
    }
}
