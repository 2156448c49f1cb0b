/*
 * Runs four requests for departments and people: listing departments, adding a person, listing a
 * department's members and saving a holiday setting. The first three use ApiManager, and the
 * holiday setting uses AttendanceApiManager, held in managers. Each request runs on the io
 * scheduler, onNext stores the response in a field on the main thread, and onComplete hands that
 * field to dataBridge.onSuccess. An offline device is caught in onSubscribe and reported with the
 * R.string.net text.
 */
package com.mivator.performance.model.model.personnel;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonAddBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddPersonModel implements BaseModel {

    private ApiManager manager;
    private Context context;
    /**
     * Shared by all four methods. Each subscription overwrites it, so only the Disposable a method
     * returns belongs to that call.
     */
    private Disposable disposable;
    /**
     * Result caches that outlive each call. A stream that completes without emitting reports the
     * previous value of the same field, or null.
     */
    private PartmentBean getPartmentBean;
    private PersonAddBean personAddBean;
    private GetPartmentMemberBean getPartmentMemberBean;
    private PersonBean personBean;
    /**
     * The attendance-side manager. Only addHolidaySet uses it, while the other methods use
     * manager.
     */
    private AttendanceApiManager managers;
    private ProcessResultBean processResultBean;

    public AddPersonModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
        managers = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Loads the departments of personnel. The Disposable returned is set in onSubscribe, which runs
     * before subscribe() returns.
     */
    public Disposable getPart(String personnel, final BaseDataBridge dataBridge) {
        manager.getPart(personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // A null context skips the check and the request goes out. When offline,
                        // the subscription is disposed before a response and the network string is
                        // reported.
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentBean getPartmentBean) {
                        // The qualified this is required because the parameter shadows the field.
                        // Without it onComplete would read an old or null value.
                        AddPersonModel.this.getPartmentBean = getPartmentBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message may be null for some throwables and reaches the bridge
                        // unchanged.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(getPartmentBean);
                    }
                });
        return disposable;
    }

    /**
     * All fields are forwarded in the same order to manager.addPerson. None is validated here.
     */
    public Disposable addPerson(String loginName, String password, String userName,
                                String superior, String department, String userType,
                                String createBy, String deviceType, String deviceToken,
                                String isExecutive, final BaseDataBridge dataBridge) {
        // Ten strings are forwarded in this exact order. Swapping two of them still compiles but
        // sends the values under the wrong names, so the argument order here must match
        // manager.addPerson.
        manager.addPerson(loginName, password, userName, superior, department,
                userType, createBy, deviceType, deviceToken, isExecutive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonAddBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PersonAddBean personAddBean) {
                        AddPersonModel.this.personAddBean = personAddBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after onNext cached the add response.
                        dataBridge.onSuccess(personAddBean);
                    }
                });
        return disposable;
    }

    /**
     * Loads the members of the department and reports a GetPartmentMemberBean.
     */
    public Disposable getParMem(String department, final BaseDataBridge dataBridge) {
        manager.getParMem(department)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPartmentMemberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(GetPartmentMemberBean Bean) {
                        // The parameter is named Bean, so it does not shadow the field; the
                        // qualifier is not strictly needed.
                        AddPersonModel.this.getPartmentMemberBean = Bean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(getPartmentMemberBean);
                    }
                });
        return disposable;
    }

    /**
     * Sends the AddHolidaySetBean through managers.addHolidaySet and reports the
     * ProcessResultBean. AddPartmnetModel sends a similar bean through addPersonnelHolidaySet
     * instead.
     */
    public Disposable addHolidaySet(AddHolidaySetBean addHolidaySetBean, final BaseDataBridge dataBridge) {
        managers.addHolidaySet(addHolidaySetBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProcessResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(ProcessResultBean relendBean) {
                        AddPersonModel.this.processResultBean = relendBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the stored holiday result on the main thread; a failed request
                        // reaches only onError.
                        dataBridge.onSuccess(processResultBean);
                    }
                });
        // onSubscribe has already run inside subscribe(), so this is the handle of this holiday
        // request.
        return disposable;
    }
}
