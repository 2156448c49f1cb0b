package com.mivator.performance.model.model.personnel;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.DeleteHolidayBean;
import com.mivator.performance.model.entity.personnel.DeleteHolidayParamBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.entity.personnel.PersonDeleteBean;
import com.mivator.performance.model.entity.personnel.PersonDetailBean;
import com.mivator.performance.model.entity.personnel.UserUpdateSuccessBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Person-detail operations; most go through ApiManager, while holiday deletion goes through
 * AttendanceApiManager. Every method subscribes on the io scheduler and reports to the bridge on
 * the main thread.
 */
public class PersonDetailModel implements BaseModel {
    private Context context;
    private ApiManager manager;
    /**
     * Separate client used only by deleteHoliday.
     */
    private final AttendanceApiManager attendanceApiManager;
    /**
     * Shared by all requests of this instance; each call replaces it, so only the returned value
     * belongs to a given call.
     */
    private Disposable disposable;
    /**
     * Result fields are kept between requests: onComplete forwards the current value, which is
     * null or stale if the stream completes without onNext.
     */
    private PersonDetailBean personDetailBean;
    private PersonBean personBean;
    private PersonDeleteBean personDeleteBean;
    private UserUpdateSuccessBean userUpdateSuccessBean;
    private GetPartmentMemberBean getPartmentMemberBean;
    private PartmentBean partmentBean;
    private DeleteHolidayBean deleteHolidayBean;


    public PersonDetailModel(Context context){
        this.context = context;
        manager = ApiManager.getApiManager(context);
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Returns the Disposable set in onSubscribe, which RxJava invokes synchronously within
     * subscribe(), so it is never the previous request's on return.
     */
    public Disposable getPersonDetail(String personId, final BaseDataBridge dataBridge){
        manager.getPersonDetail(personId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        // With no context there is no connectivity check and the request proceeds.
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // After this dispose no further event reaches the bridge, so this
                                // network message is the only callback, and it runs on the
                                // caller's thread before the method returns.
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(PersonDetailBean value) {
                        personDetailBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message can be null when the exception carries none.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(personDetailBean);
                    }
                });
        return disposable;
    }

    /**
     * Removes the user by id and hands the PersonDeleteBean to the bridge after completion.
     */
    public Disposable deletePerson(String userID, final BaseDataBridge dataBridge){
        manager.deletePerson(userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonDeleteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(PersonDeleteBean value) {
                        personDeleteBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(personDeleteBean);
                    }
                });
        return disposable;
    }

    /**
     * Fetches the department through getPartment and passes the PartmentBean on completion.
     */
    public Disposable addPersonLeader(String personnel, final BaseDataBridge dataBridge){
        manager.getPartment(personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(PartmentBean value) {
                        partmentBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(partmentBean);
                    }
                });
        return disposable;
    }

    /**
     * Unlike the other values, isExecutive here is an int; all fields are passed through to the
     * request unchanged.
     */
    public Disposable updatePerson(String id, String loginName, String userName, String superior, String department, int isExecutive, final BaseDataBridge dataBridge){
        manager.updatePerson(id, loginName, userName, superior, department, isExecutive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserUpdateSuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(UserUpdateSuccessBean value) {
                        userUpdateSuccessBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(userUpdateSuccessBean);
                    }
                });
        return disposable;
    }

    /**
     * Requests department members by partmentId and forwards the GetPartmentMemberBean on
     * completion.
     */
    public Disposable getParMem(String partmentId, final BaseDataBridge dataBridge){
        manager.getParMem(partmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPartmentMemberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(GetPartmentMemberBean value) {
                        getPartmentMemberBean = value;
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

    //删除员工假期
    public Disposable deleteHoliday(String createBy, String userId, final BaseDataBridge dataBridge) {
        // The body is built as a JSON string on the calling thread before subscription, so a
        // serialization failure throws here instead of reaching onError.
        Gson gson = new Gson();
        String json = gson.toJson(new DeleteHolidayParamBean(createBy, userId));
        // Goes through the attendance client rather than ApiManager.
        attendanceApiManager.deleteHoliday(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DeleteHolidayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(DeleteHolidayBean value) {
                        deleteHolidayBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge may receive a null text if the exception has no message.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(deleteHolidayBean);
                    }
                });
        return disposable;
    }
}
