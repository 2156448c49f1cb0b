/*
 * Backs the person detail screen by turning view actions into PersonDetailModel requests. These
 * load, update and delete a person, load departments and members, and delete a holiday record.
 * Each method wraps one request in an anonymous BaseDataBridge callback whose success and failure
 * go to named PersonDetailView methods. The returned Disposable joins compositeDisposable from
 * BasePresenter. The presenter keeps no data of its own, so the order of calls is left to the
 * view.
 */
package com.mivator.performance.presenter.personnel;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.DeleteHolidayBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonDeleteBean;
import com.mivator.performance.model.entity.personnel.PersonDetailBean;
import com.mivator.performance.model.entity.personnel.UserUpdateSuccessBean;
import com.mivator.performance.model.model.personnel.PersonDetailModel;
import com.mivator.performance.view.personnel.view.PersonDetailView;

import io.reactivex.disposables.Disposable;

public class PersonDetailPresenter extends BasePresenter {
    private Context context;
    private PersonDetailView personDetailView;
    private PersonDetailModel personDetailModel;

    public PersonDetailPresenter(Context context, PersonDetailView personDetailView) {
        this.context = context;
        this.personDetailView = personDetailView;
        personDetailModel = new PersonDetailModel(context);
    }



    /**
     * getPersonDetail is the one call here whose results use the view's plain onSuccess and
     * onError.
     */
    public void getPersonDetail(String userId) {
        Disposable detail = personDetailModel.getPersonDetail(userId, new BaseDataBridge.PersonDetailDataBridge() {
            @Override
            public void onSuccess(PersonDetailBean detailBean) {
                personDetailView.onSuccess(detailBean);
            }

            @Override
            public void onError(String error) {
                personDetailView.onError(error);
            }
        });
        // Keeping the Disposable in compositeDisposable is the presenter's only handle on the
        // request; each method below does the same with its own request.
        compositeDisposable.add(detail);
    }

    public void deletePerson(String userId) {
        // A failed delete goes to onDeleteError, apart from the detail-load error path, so the
        // view can react to each one differently.
        Disposable delPerson = personDetailModel.deletePerson(userId, new BaseDataBridge.PersonDeleteDataBridge() {
            @Override
            public void onSuccess(PersonDeleteBean deleteBean) {
                personDetailView.onDeleteSuccess(deleteBean);
            }

            @Override
            public void onError(String error) {
                personDetailView.onDeleteError(error);
            }
        });
        compositeDisposable.add(delPerson);
    }

    /**
     * Loads departments for personnel. Errors go to onSearchError, not onError.
     */
    public void addPersonLeader(String personnel) {
        Disposable id = personDetailModel.addPersonLeader(personnel, new BaseDataBridge.PartmentDataBridge() {
            @Override
            public void onSuccess(PartmentBean partmentBean) {
                personDetailView.onDepartmentSuccess(partmentBean);
            }

            @Override
            public void onError(String error) {
                personDetailView.onSearchError(error);
            }
        });
        compositeDisposable.add(id);
    }

    /**
     * isExecutive is a single int and is passed through unchanged. Nothing here checks the strings
     * for null or empty values.
     */
    public void updatePerson(String userId, String loginName, String userName, String superior, String department, int isExecutive) {
        // The arguments reach the model in this exact order; because five of them are Strings,
        // swapping loginName and userName would still compile.
        Disposable id = personDetailModel.updatePerson(userId, loginName, userName, superior, department, isExecutive, new BaseDataBridge.updatePerson() {
            @Override
            public void onSuccess(UserUpdateSuccessBean updateSuccessBean) {
                personDetailView.onUpdateSuccess(updateSuccessBean);
            }

            @Override
            public void onError(String error) {
                personDetailView.onUpdateError(error);
            }
        });
        compositeDisposable.add(id);
    }

    public void getParMem(String department){
        // Successful lookups go to onGetSuccess; onGetError here is also the failure path that
        // deleteHoliday uses.
        Disposable result = personDetailModel.getParMem(department, new BaseDataBridge.getPartMem() {
            @Override
            public void onSuccess(GetPartmentMemberBean successBean) {
                personDetailView.onGetSuccess(successBean);
            }

            @Override
            public void onError(String error) {
                personDetailView.onGetError(error);
            }
        });
        compositeDisposable.add(result);
    }

    public void deleteHoliday(String createBy,String userId){
        // createBy comes before userId both in this method and in the model call. Failures reach
        // onGetError, the same view callback getParMem uses, so a handler there gets errors from
        // both requests and cannot tell which one failed.
        Disposable delete = personDetailModel.deleteHoliday(createBy, userId, new BaseDataBridge.DeleteHolidayDataBridge() {
            @Override
            public void onSuccess(DeleteHolidayBean bean) {
                personDetailView.onDeleteHolidaySuccess(bean);
            }

            @Override
            public void onError(String error) {
                personDetailView.onGetError(error);
            }
        });
        compositeDisposable.add(delete);
    }

    /**
     * Both hooks are empty, so nothing here reacts to the host starting or pausing.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
