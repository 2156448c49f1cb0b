/*
 * Loads the personnel overview for a PersonnelView: people, departments and a company's
 * application status, plus department deletion. Each public method issues one GetPersonModel
 * request with an anonymous BaseDataBridge callback. It stores the returned Disposable in
 * compositeDisposable from BasePresenter. Successes go to separate view methods. getPerson,
 * getDepartment and applyCompanyStatus all report failures through the same onError, and only
 * deletePartment has its own onDeleteError.
 */
package com.mivator.performance.presenter.personnel;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.ApplyCompanyStatusBean;
import com.mivator.performance.model.entity.personnel.DeletePartmentBean;
import com.mivator.performance.model.model.personnel.GetPersonModel;
import com.mivator.performance.view.personnel.view.PersonnelView;

import io.reactivex.disposables.Disposable;

public class PersonnelFragmentPresenter extends BasePresenter {

    private Context context;
    private GetPersonModel getPersonModel;
    private PersonnelView personnelView;

    public PersonnelFragmentPresenter(Context context, PersonnelView personnelView) {
        this.context = context;
        this.personnelView = personnelView;
        getPersonModel = new GetPersonModel(context);
    }



    /**
     * Loads every person for personnel and passes the AllPersonBean on as received.
     */
    public void getPerson(String personnel) {
        Disposable disposable = getPersonModel.getPerson(personnel, new BaseDataBridge.GetAllPersonDataBridge() {
            @Override
            public void onSuccess(AllPersonBean personBean) {
                personnelView.onSuccess(personBean);
            }

            @Override
            public void onError(String error) {
                personnelView.onError(error);
            }
        });
        compositeDisposable.add(disposable);
    }

    public void deletePartment(String partmentId) {
        // Failures here go to onDeleteError, so a failed delete stays apart from load failures in
        // the view.
        Disposable part = getPersonModel.deletePartmnet(partmentId, new BaseDataBridge.DeletePartmentDataBridge() {
            @Override
            public void onSuccess(DeletePartmentBean deletePartmentBean) {
                personnelView.onDeleteSuccess(deletePartmentBean);
            }

            @Override
            public void onError(String error) {
                personnelView.onDeleteError(error);
            }
        });
        compositeDisposable.add(part);
    }

    public void getDepartment(String personnel){
        // Like getPerson, this takes the personnel value, but it fetches a PartmentBean through
        // getDepartment and reports it to onPartmentSuccess.
        Disposable department = getPersonModel.getDepartment(personnel, new BaseDataBridge.PartmentDataBridge() {
            @Override
            public void onSuccess(PartmentBean bean) {
                personnelView.onPartmentSuccess(bean);
            }

            @Override
            public void onError(String error) {
                personnelView.onError(error);
            }
        });
        compositeDisposable.add(department);
    }

    public void applyCompanyStatus(String companyId){
        // Keyed by companyId rather than personnel; because its onError is shared, an error shown
        // after this call may equally come from a getPerson or getDepartment request running at
        // the same time.
        Disposable application = getPersonModel.applyCompanyStatus(companyId, new BaseDataBridge.ApplyCompanyStatusDataBridge() {
            @Override
            public void onSuccess(ApplyCompanyStatusBean bean) {
                personnelView.onApplyCompanyStatusSuccess(bean);
            }

            @Override
            public void onError(String error) {
                personnelView.onError(error);
            }
        });
        compositeDisposable.add(application);
    }

    /**
     * Both hooks are empty, so host lifecycle events do not reach the requests held in
     * compositeDisposable.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
