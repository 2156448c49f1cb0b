/*
 * Presenter for picking a vacation type, with one request. It builds a VacationSelectModel from
 * the Context. The request's handle is added to the inherited compositeDisposable. The callback
 * forwards the resulting VacationBean or error string to VacationSelectView.
 */
package com.mivator.performance.presenter.process;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.process.VacationBean;
import com.mivator.performance.model.entity.process.VacationSelectBean;
import com.mivator.performance.model.model.process.VacationSelectModel;
import com.mivator.performance.view.mine.view.VacationSelectView;

public class VacationSelectPresenter extends BasePresenter{
    private Context context;
    private VacationSelectView vacationSelectView;
    private VacationSelectModel vacationSelectModel;

    public VacationSelectPresenter (Context context, VacationSelectView vacationSelectView){
        this.context=context;
        this.vacationSelectView=vacationSelectView;
        this.vacationSelectModel=new VacationSelectModel(context);
    }

    public void vacationSelect(VacationSelectBean vacationSelectBean){
        // The VacationSelectBean goes to the model unchanged; a success delivers the VacationBean
        // straight to onSuccess.
        this.compositeDisposable.add(vacationSelectModel.vacationSelect(vacationSelectBean, new BaseDataBridge.VacationDataBridge() {
            @Override
            public void onSuccess(VacationBean vacationBean) {
                vacationSelectView.onSuccess(vacationBean);
            }

            @Override
            public void onError(String error) {
                vacationSelectView.onError(error);
            }
        }));
    }


    /**
     * This override is empty, so the selection is not reloaded when the screen starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
