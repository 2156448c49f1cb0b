/*
 * Supports creating an interview. getInterviewList fetches an interview table by id, and
 * createInterview submits a CreateInterviewParamBean, both through one model built in the
 * constructor. Successful results go to distinct view methods, onInterviewTableSuccess and
 * onCreateInterviewSuccess, but both requests send failures to the same onError. The context is
 * used only to build the model and is not kept as a field.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.CreateInterviewBean;
import com.mivator.performance.model.entity.performance.CreateInterviewParamBean;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.model.performance.CreateInterviewModel;
import com.mivator.performance.view.performance.view.CreateInterviewView;

public class CreateInterviewPresenter extends BasePresenter {

    private CreateInterviewView createInterviewView;
    private CreateInterviewModel createInterviewModel;

    public CreateInterviewPresenter(Context context, CreateInterviewView createInterviewView) {
        this.createInterviewView = createInterviewView;
        createInterviewModel = new CreateInterviewModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Despite the list name, this calls the model's getInterviewTable and reports through
     * onInterviewTableSuccess.
     */
    public void getInterviewList(String id) {
        compositeDisposable.add(createInterviewModel.getInterviewTable(id, new BaseDataBridge.GetInterviewTableDataBridge() {
            @Override
            public void onSuccess(GetInterviewTableBean getInterviewTableBean) {
                createInterviewView.onInterviewTableSuccess(getInterviewTableBean);
            }

            @Override
            public void onError(String msg) {
                createInterviewView.onError(msg);
            }
        }));
    }

    public void createInterview(CreateInterviewParamBean createInterviewParamBean) {
        compositeDisposable.add(createInterviewModel.createInterview(createInterviewParamBean, new BaseDataBridge.CreateInterviewDataBridge() {
            @Override
            public void onSuccess(CreateInterviewBean createInterviewBean) {
                createInterviewView.onCreateInterviewSuccess(createInterviewBean);
            }

            @Override
            public void onError(String msg) {
                // This is the same onError as the table load, so if both requests are in flight
                // the view cannot tell from the message alone which one failed.
                createInterviewView.onError(msg);
            }
        }));
    }
}
