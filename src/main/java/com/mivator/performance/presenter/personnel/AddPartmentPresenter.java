/*
 * Turns department screen actions into asynchronous requests on AddPartmnetModel and hands each
 * result back to an AddPartmnetView. The constructor builds the model from the given Context.
 * Every public method then follows one pattern: call the model with an anonymous BaseDataBridge
 * callback, pass success to a call-specific view method, and pass failure to the view's shared
 * onError. Each Disposable the model returns is kept in compositeDisposable, inherited from
 * BasePresenter. No state is held between calls, so the methods can run in any order and more than
 * once.
 */
package com.mivator.performance.presenter.personnel;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.mine.AfterAddCompanyBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.PartmentAddBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.model.personnel.AddPartmnetModel;
import com.mivator.performance.view.personnel.view.AddPartmnetView;

import io.reactivex.disposables.Disposable;

public class AddPartmentPresenter extends BasePresenter {
    private Context context;
    private AddPartmnetModel addPartmnetModel;
    private AddPartmnetView addPartmnetView;

    public AddPartmentPresenter(Context context, AddPartmnetView addPartmnetView) {
        this.context = context;
        this.addPartmnetView = addPartmnetView;
        // The model is built here with new rather than passed in, so each presenter gets its own
        // AddPartmnetModel tied to the same Context.
        addPartmnetModel = new AddPartmnetModel(context);
    }

    /**
     * Adds a department for personnel without a parent. The three-argument overload below also
     * sends a parentId.
     */
    public void addpartment(String name, String personnel) {
        Disposable addPartment = addPartmnetModel.addPartmnet(name, personnel, new BaseDataBridge.AddPartmentDataBridge() {
            @Override
            public void onSuccess(PartmentAddBean addBean) {
                addPartmnetView.onSuccess(addBean);
            }

            @Override
            public void onError(String error) {
                addPartmnetView.onError(error);
            }
        });
        // Storing the Disposable in the inherited compositeDisposable is the only handle this
        // presenter keeps on the request; without the add, nothing here could cancel it.
        compositeDisposable.add(addPartment);
    }

    /**
     * Same flow as the two-argument form, with parentId passed to the model between personnel and
     * the callback; both overloads report to the same onSuccess, so the view cannot tell which one
     * ran.
     */
    public void addpartment(String name, String personnel, String parentId) {
        Disposable addPartment = addPartmnetModel.addPartmnet(name, personnel, parentId, new BaseDataBridge.AddPartmentDataBridge() {
            @Override
            public void onSuccess(PartmentAddBean addBean) {
                addPartmnetView.onSuccess(addBean);
            }

            @Override
            public void onError(String error) {
                addPartmnetView.onError(error);
            }
        });
        compositeDisposable.add(addPartment);
    }

    public void getPartment(String personnel) {
        // Departments are loaded through the model's addPersonLeader; the PartmentBean goes to
        // onPartmentSuccess, while failures share onError with the add calls.
        Disposable getpartMent = addPartmnetModel.addPersonLeader(personnel, new BaseDataBridge.PartmentDataBridge() {
            @Override
            public void onSuccess(PartmentBean bean) {
                addPartmnetView.onPartmentSuccess(bean);
            }

            @Override
            public void onError(String error) {
                addPartmnetView.onError(error);
            }
        });
        compositeDisposable.add(getpartMent);
    }

    public void addHolidaySet(AddHolidaySetBean bean) {
        // The callback's onSuccess parameter is also named bean, so inside it bean is the
        // ProcessResultBean that came back, not the AddHolidaySetBean that was sent.
        Disposable holidaySet = addPartmnetModel.addHolidaySet(bean, new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean bean) {
                addPartmnetView.onSetSuccess(bean);
            }

            @Override
            public void onError(String error) {
                addPartmnetView.onError(error);
            }
        });
        compositeDisposable.add(holidaySet);
    }

    public void afterAddCompany(AfterAddCompanyBean bean) {
        // This request uses a DeleteJournalModuleDataBridge, so onAfterSuccess receives a
        // DeleteJournalModuleBean; as in addHolidaySet, the inner bean shadows the
        // AfterAddCompanyBean argument.
        Disposable after = addPartmnetModel.afterAddCompany(bean, new BaseDataBridge.DeleteJournalModuleDataBridge() {
            @Override
            public void onSuccess(DeleteJournalModuleBean bean) {
                addPartmnetView.onAfterSuccess(bean);
            }

            @Override
            public void onError(String error) {
                addPartmnetView.onError(error);
            }
        });
        compositeDisposable.add(after);
    }

    /**
     * Both lifecycle hooks are empty, so host start and pause events change nothing in this
     * presenter, including requests already in flight.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
