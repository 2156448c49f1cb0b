/*
 * Fetches member scores for a department through DepartmentPersonScoreModel and passes them to
 * DepartmentPersonScoreView. The single request method adds the model's handle to the inherited
 * compositeDisposable, then sends success to onSuccess and errors to onError.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;
import com.mivator.performance.model.model.mine.DepartmentPersonScoreModel;
import com.mivator.performance.view.mine.view.DepartmentPersonScoreView;

/**
 * Description:工作打分
 */

public class DepartmentPersonScorePresenter extends BasePresenter {
    private Context context;
    private DepartmentPersonScoreView departmentPersonScoreView;
    private DepartmentPersonScoreModel departmentPersonScoreModel;
    public DepartmentPersonScorePresenter(Context context, DepartmentPersonScoreView departmentPersonScoreView) {
        this.context=context;
        this.departmentPersonScoreView=departmentPersonScoreView;
        // The model is built from context before any request is made, so partmentMemberScore can
        // be called right after construction.
        departmentPersonScoreModel=new DepartmentPersonScoreModel(context);
    }
    /**
     * performance and department go to the model in that order. Both are Strings, so swapping them
     * still compiles and only fails at runtime.
     */
    public void partmentMemberScore(String performance,String department) {
        compositeDisposable.add(departmentPersonScoreModel.partmentMemberScore(performance,department, new BaseDataBridge.partmentMemberScore() {
            @Override
            public void onSuccess(PartmentMemberScoreBean partmentMemberScoreBean) {
                // The bean is passed on without being read; the presenter does no filtering or
                // sorting of scores.
                departmentPersonScoreView.onSuccess(partmentMemberScoreBean);
            }

            @Override
            public void onError(String msg) {
                departmentPersonScoreView.onError(msg);
            }
        }));
    }
    /**
     * Empty: scores are fetched only when partmentMemberScore is called explicitly.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
