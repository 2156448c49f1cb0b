/*
 * Submits an AppealBean through ShengSutModel and reports the CheckModuleSuccessBean or the error
 * message to ShengSuView. The handle returned by the model goes into the inherited
 * compositeDisposable. No other state is kept.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.AppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.performance.ShengSutModel;
import com.mivator.performance.view.performance.view.ShengSuView;

public class ShengSuPresenter extends BasePresenter {
    private ShengSutModel shengSutModel;
    private ShengSuView shengSuView;
    private Context context;


    public ShengSuPresenter(Context context, ShengSuView shengSuView) {
        this.context =context;
        this.shengSuView=shengSuView;
        this.shengSutModel = new ShengSutModel(context);
    }

    public void shengSu(AppealBean shengSuBean) {
        // This uses the same addCheckModuleBridge type as the score submission, so a successful
        // appeal also yields a CheckModuleSuccessBean. The AppealBean is handed to the model as
        // given.
        compositeDisposable.add(shengSutModel.shengSu(shengSuBean,new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean bean) {
                shengSuView.onSuccess(bean);
            }

            @Override
            public void onError(String error) {
                shengSuView.onError(error);
            }
        }));
    }

    /**
     * Empty lifecycle hooks: the appeal is sent only when shengSu is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
