/*
 * Reads and saves an interview table through a model built once in the constructor.
 * getInterviewList loads the table by id, and updateInterviewTable sends an
 * UpdateInterviewTableParamBean. Each success goes to its own view method, onInterviewTableSuccess
 * or onUpdateInterviewTableSuccess, while both failures go to the shared onError.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableParamBean;
import com.mivator.performance.model.model.performance.InterviewTableModel;
import com.mivator.performance.view.performance.view.InterviewTableView;

public class InterviewTablePresenter extends BasePresenter {

    private InterviewTableView interviewTableView;
    private InterviewTableModel interviewTableModel;

    public InterviewTablePresenter(Context context, InterviewTableView interviewTableView) {
        this.interviewTableView = interviewTableView;
        interviewTableModel = new InterviewTableModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Despite its name, this loads a table by calling the model's getInterviewTable for the given
     * id.
     */
    public void getInterviewList(String id) {
        compositeDisposable.add(interviewTableModel.getInterviewTable(id, new BaseDataBridge.GetInterviewTableDataBridge() {
            @Override
            public void onSuccess(GetInterviewTableBean getInterviewTableBean) {
                interviewTableView.onInterviewTableSuccess(getInterviewTableBean);
            }

            @Override
            public void onError(String msg) {
                interviewTableView.onError(msg);
            }
        }));
    }

    /**
     * The parameter bean is passed through unchecked, and this presenter does not reload the table
     * after a save.
     */
    public void updateInterviewTable(UpdateInterviewTableParamBean updateInterviewTableParamBean) {
        compositeDisposable.add(interviewTableModel.updateInterviewTable(updateInterviewTableParamBean, new BaseDataBridge.UpdateInterviewTableDataBridge() {
            @Override
            public void onSuccess(UpdateInterviewTableBean updateInterviewTableBean) {
                interviewTableView.onUpdateInterviewTableSuccess(updateInterviewTableBean);
            }

            @Override
            public void onError(String msg) {
                // This error path is shared with the load, so the message alone does not say which
                // request failed.
                interviewTableView.onError(msg);
            }
        }));
    }
}
