/*
 * Loads people through PersonSelectModel and sets performance permissions for a list of users,
 * reporting each outcome to PersonSelectView. Although the class sits in the mine package, it uses
 * the personnel model and view. Each request's Disposable is added to the inherited
 * compositeDisposable, and the two requests are independent of each other.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.model.personnel.PersonSelectModel;
import com.mivator.performance.view.personnel.view.PersonSelectView;

import java.util.List;

public class PersonnelSelectPresenter extends BasePresenter {
    private PersonSelectModel personSelectModel;
    private Context context;
    private PersonSelectView personSelectView;

    public PersonnelSelectPresenter(Context context, PersonSelectView personSelectView) {
        this.context = context;
        this.personSelectView = personSelectView;
        // A single model instance serves both requests.
        personSelectModel = new PersonSelectModel(context);
    }


    /**
     * personnel is passed to the model as given, with no trimming or empty check here.
     */
    public void getPerson(String personnel) {
        compositeDisposable.add(personSelectModel.getPerson(personnel, new BaseDataBridge.GetAllPersonDataBridge() {

            @Override
            public void onSuccess(AllPersonBean allPersonBean) {
                // The AllPersonBean is forwarded to the view without being read here.
                personSelectView.onSuccess(allPersonBean);
            }

            @Override
            public void onError(String e) {
                personSelectView.onError(e);
            }
        }));
    }


    /**
     * All arguments, including type and userList, go to the model unchanged. Errors from this call
     * and from getPerson share personSelectView.onError.
     */
    public void setPerformancePermission(String module, String sheet, List<String> userList, int type) {
        compositeDisposable.add(personSelectModel.setPerformancePermission(module, sheet, userList, type, new BaseDataBridge.SetPerformancePermissionDataBridge() {
            @Override
            public void onSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {
                // This success goes to setPerformancePermissionSuccess rather than onSuccess, so
                // the view can tell it from a getPerson result.
                personSelectView.setPerformancePermissionSuccess(setPerformancePermissionBean);
            }

            @Override
            public void onError(String e) {
                personSelectView.onError(e);
            }
        }));
    }

    /**
     * Empty, so this presenter does nothing on start or pause.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
