/*
 * Creates and looks up departments and sends holiday-setting and after-add-company requests,
 * handing each response to a BaseDataBridge. Department calls go through ApiManager; the holiday
 * and company calls go through AttendanceApiManager. Both managers are obtained in the
 * constructor. Every method follows one flow: a network check in onSubscribe, the request on the
 * io scheduler, the response cached in a field by onNext on the main thread, then passed to
 * dataBridge.onSuccess in onComplete. Each method returns the Disposable captured in onSubscribe,
 * while the shared field keeps only the latest one.
 */
package com.mivator.performance.model.model.personnel;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.mine.AfterAddCompanyBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.PartmentAddBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddPartmnetModel implements BaseModel {

    private ApiManager manager;
    private Context context;
    /**
     * Overwritten by every method on subscription, so it identifies only the most recently started
     * request.
     */
    private Disposable disposable;
    /**
     * Result caches written in onNext and read in onComplete. They persist between calls, so a
     * completion without a response reports the value left by the previous call of that kind, or
     * null.
     */
    private PartmentAddBean partmentAddBean;
    private PartmentBean partmentBean;

    public AddPartmnetModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
        // attendanceApiManager is final, so it must be assigned exactly once here in the
        // constructor, even though it is declared below.
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }
    /**
     * Used only by addHolidaySet and afterAddCompany; the department methods use manager.
     */
    private final AttendanceApiManager attendanceApiManager;
    private ProcessResultBean processResultBean;
    private DeleteJournalModuleBean deleteJournalModuleBean;

    /**
     * Two-argument form. The overload below also sends a parentId, and both store into
     * partmentAddBean, so each reports the last value written there.
     */
    public Disposable addPartmnet(String name, String personnel, final BaseDataBridge dataBridge) {
        manager.addPartment(name, personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentAddBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // A null context skips the check and sends the request. When offline, the
                        // subscription is disposed immediately and the R.string.net text is
                        // reported instead of a response.
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentAddBean partmentAddBean) {
                        // The qualified this is needed because the parameter shadows the field. A
                        // bare assignment would leave the field unchanged for onComplete.
                        AddPartmnetModel.this.partmentAddBean = partmentAddBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message of some throwables is null, and it is passed on as is.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after onNext has stored the created department's
                        // response.
                        dataBridge.onSuccess(partmentAddBean);
                    }
                });
        return disposable;
    }

    /**
     * Same request as above with an extra parentId argument sent to manager.addPartment.
     */
    public Disposable addPartmnet(String name, String personnel,String parentId, final BaseDataBridge dataBridge) {
        manager.addPartment(name, personnel,parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentAddBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentAddBean partmentAddBean) {
                        // Both overloads write this same field, so two adds running together
                        // report whichever response was stored last.
                        AddPartmnetModel.this.partmentAddBean = partmentAddBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(partmentAddBean);
                    }
                });
        return disposable;
    }

    /**
     * Fetches through manager.getPartment(personnel) and reports the resulting PartmentBean.
     */
    public Disposable addPersonLeader(String personnel, final BaseDataBridge dataBridge) {
        manager.getPartment(personnel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(PartmentBean partmentBean) {
                        // Stored in partmentBean, apart from partmentAddBean, so a lookup does not
                        // overwrite a pending add result.
                        AddPartmnetModel.this.partmentBean = partmentBean;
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
     * Passes the AddHolidaySetBean unchanged to attendanceApiManager.addPersonnelHolidaySet and
     * reports the ProcessResultBean response.
     */
    public Disposable addHolidaySet(AddHolidaySetBean addHolidaySetBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.addPersonnelHolidaySet(addHolidaySetBean)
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
                        // The parameter name differs from the field, so here the assignment would
                        // also work unqualified.
                        AddPartmnetModel.this.processResultBean = relendBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(processResultBean);
                    }
                });
        return disposable;
    }

    /**
     * Passes the AfterAddCompanyBean to attendanceApiManager.afterAddCompany. The response type is
     * DeleteJournalModuleBean, which is cached below before onComplete reports it.
     */
    public Disposable afterAddCompany(AfterAddCompanyBean afterAddCompanyBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.afterAddCompany(afterAddCompanyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteJournalModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces the handle of any earlier request; that request keeps running
                        // unless the caller disposes its own returned Disposable.
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(DeleteJournalModuleBean deleteJournalModuleBean) {
                        AddPartmnetModel.this.deleteJournalModuleBean = deleteJournalModuleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread; if the stream completes without a response, the
                        // value from an earlier call, or null, is reported.
                        dataBridge.onSuccess(deleteJournalModuleBean);
                    }
                });
        return disposable;
    }
}
