/*
 * Loads the journal template for a journal type, creates a new journal and updates an existing one
 * through the attendance API, reporting each result to a BaseDataBridge. getJournalModule
 * serializes its parameter to JSON with Gson, while submissionJournal and editJournal pass their
 * beans straight to the API manager. Every call subscribes on an io thread and observes on the
 * main thread. When a Context is set, it checks the network in onSubscribe. It stores the item
 * from onNext in a field and reports it from onComplete. All three methods share one Disposable
 * field, so it holds the latest call's value.
 */
package com.mivator.performance.model.model.journal;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.EditJournalBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleParamBean;
import com.mivator.performance.model.entity.journal.SubmissionJournalBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WriteJournalDetailModel implements BaseModel {

    private Context context;
    private AttendanceApiManager attendanceApiManager;
    private ApiManager apiManager;
    /**
     * Overwritten by every method's onSubscribe and returned by that method, so it refers to the
     * request just started.
     */
    private Disposable disposable;
    private GetJournalModuleBean getJournalModuleBean;
    /**
     * Shared by submissionJournal and editJournal, since both receive a CreateJournalModuleBean.
     * It keeps its last value across calls.
     */
    private CreateJournalModuleBean createJournalModuleBean;
    public WriteJournalDetailModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Leaves context and apiManager null, so the network check never runs and failures surface
     * only through onError.
     */
    public WriteJournalDetailModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public Disposable getJournalModule(String journalType,BaseDataBridge dataBridge){
        final Gson gson = new Gson();
        GetJournalModuleParamBean getJournalModuleParamBean = new GetJournalModuleParamBean(journalType);
        String body = gson.toJson(getJournalModuleParamBean);
        attendanceApiManager.getJournalModuleDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetJournalModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            // Disposing cancels the pending request, so the bridge receives the
                            // net string resource in place of a template.
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(GetJournalModuleBean getJournalModuleBean) {
                        WriteJournalDetailModel.this.getJournalModuleBean = getJournalModuleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without an item, the bridge gets whatever the
                        // field held before: null on first use, or an earlier template.
                        dataBridge.onSuccess(getJournalModuleBean);
                    }
                });
        return disposable;
    }
    public Disposable submissionJournal(SubmissionJournalBean submissionJournalBean, BaseDataBridge dataBridge){
        // The bean is passed to newCreateJournal unserialized, so building the request body is
        // left to the API manager.
        attendanceApiManager.newCreateJournal(submissionJournalBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateJournalModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(CreateJournalModuleBean createJournalModuleBean) {
                        WriteJournalDetailModel.this.createJournalModuleBean = createJournalModuleBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(createJournalModuleBean);
                    }
                });
        return disposable;
    }
    //修改日报
    public Disposable editJournal(EditJournalBean editJournalBean, BaseDataBridge dataBridge){
        // Same flow as submissionJournal, but it calls updateJournal. The reply lands in the same
        // createJournalModuleBean field, so a submit and an edit can overwrite each other's
        // result.
        attendanceApiManager.updateJournal(editJournalBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateJournalModuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null&&!NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }

                    }

                    @Override
                    public void onNext(CreateJournalModuleBean s) {
                        WriteJournalDetailModel.this.createJournalModuleBean = s;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(createJournalModuleBean);
                    }
                });
        return disposable;

    }
}
