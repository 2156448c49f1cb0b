/*
 * Drives the add-person screen: each public method starts one request through AddPersonModel and
 * routes the outcome to an AddPersonnelView. Every call except getPart has its own error callback
 * on the view, so failures of adding a person, loading members or saving a holiday set arrive at
 * different methods. Each returned Disposable is stored in the compositeDisposable inherited from
 * BasePresenter. No state is shared between calls.
 */
package com.mivator.performance.presenter.personnel;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonAddBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.model.personnel.AddPersonModel;
import com.mivator.performance.view.personnel.view.AddPersonnelView;

import io.reactivex.disposables.Disposable;

public class AddPersonPresenter extends BasePresenter {
    private Context context;
    private AddPersonnelView addpersonnelView;
    private AddPersonModel addPersonModel;

    public AddPersonPresenter(Context context, AddPersonnelView addpersonnelView) {
        this.context = context;
        this.addpersonnelView = addpersonnelView;
        addPersonModel = new AddPersonModel(context);
    }

    public void getPart(String personnel) {
        // getPart reports department data and failures through the view's plain onSuccess and
        // onError, the only pair here without a call-specific name.
        Disposable getPart = addPersonModel.getPart(personnel, new BaseDataBridge.getPart() {
            @Override
            public void onSuccess(PartmentBean successBean) {
                addpersonnelView.onSuccess(successBean);
            }

            @Override
            public void onError(String error) {
               addpersonnelView.onError(error);
            }
        });
        compositeDisposable.add(getPart);
    }

    /**
     * All ten values are Strings handed to the model in this exact order, so swapping two
     * arguments still compiles and sends the wrong field; isExecutive is a String here, whereas
     * PersonDetailPresenter.updatePerson takes it as an int.
     */
    public void addPerson(String loginName, String password, String userName, String superior, String department, String userType, String createBy, String deviceType, String deviceToken, String isExecutive){
        Disposable addperson = addPersonModel.addPerson(loginName, password, userName, superior, department, userType, createBy, deviceType, deviceToken, isExecutive, new BaseDataBridge.PersonAddDataBridge() {
            @Override
            public void onSuccess(PersonAddBean addBean) {
                addpersonnelView.onAddSuccess(addBean);
            }

            @Override
            public void onError(String error) {
             addpersonnelView.onAddError(error);
            }
        });
        compositeDisposable.add(addperson);
    }

    public void getParMem(String department){
        Disposable result = addPersonModel.getParMem(department, new BaseDataBridge.getPartMem() {
            @Override
            public void onSuccess(GetPartmentMemberBean successBean) {
                addpersonnelView.onGetSuccess(successBean);
            }

            @Override
            public void onError(String error) {
              addpersonnelView.onGetError(error);
            }
        });
        compositeDisposable.add(result);
    }

    public void addHolidaySet(AddHolidaySetBean bean){
        // Inside the callback, bean is the ProcessResultBean returned by the model, shadowing the
        // AddHolidaySetBean argument; failures go to onSetError, not onError.
        Disposable holidaySet = addPersonModel.addHolidaySet(bean, new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean bean) {
                addpersonnelView.onSetSuccess(bean);
            }

            @Override
            public void onError(String error) {
               addpersonnelView.onSetError(error);
            }
        });
        compositeDisposable.add(holidaySet);
    }

    /**
     * Both hooks are empty, so pausing or restarting the host leaves pending requests untouched
     * here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
