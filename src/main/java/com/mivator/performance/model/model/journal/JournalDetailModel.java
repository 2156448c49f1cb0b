/*
 * Queries one journal by id, adds a comment to a journal, and deletes a journal. Each method
 * builds a parameter bean from its string arguments, serializes it with Gson to a JSON string, and
 * hands it to the matching AttendanceApiManager call, which runs on the io scheduler and reports
 * on the main thread. onSubscribe records the Disposable in one field shared by all three methods.
 * For a model built with a context, onSubscribe also stops the call when offline. onNext stores
 * the response per operation, and onComplete passes that stored value to the BaseDataBridge.
 */
package com.mivator.performance.model.model.journal;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.journal.DeleteJournalBean;
import com.mivator.performance.model.entity.journal.DeleteJournalParamBean;
import com.mivator.performance.model.entity.journal.InsertCommentBean;
import com.mivator.performance.model.entity.journal.InsertCommentParamBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JournalDetailModel implements BaseModel {
    private Context context;
    private ApiManager apiManager;
    private AttendanceApiManager attendanceApiManager;
    /**
     * Overwritten by every subscription; since onSubscribe runs during subscribe(), each method
     * returns its own call's Disposable.
     */
    private Disposable disposable;
    /**
     * One slot per operation, written by onNext and read by onComplete, and kept between calls.
     */
    private QueryJournalByIdBean queryJournalByIdBean;
    private InsertCommentBean insertCommentBean;
    private DeleteJournalBean deleteJournalBean;

    /**
     * The context enables the offline check and the lookup of the network error string.
     */
    public JournalDetailModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        apiManager = ApiManager.getApiManager(context);
    }

    /**
     * Without a context no connectivity check is made, and requests are always attempted.
     */
    public JournalDetailModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    /**
     * 根据日记的ID查询日记的详情
     *
     * @param journalId
     * @param userId
     * @param baseDataBridge
     * @return
     */
    public Disposable queryJournalById(String journalId, String userId,
                                       final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // Both ids are wrapped in one bean; Gson's default settings leave null fields out of the
        // JSON text.
        QueryJournalByIdParamBean data=new QueryJournalByIdParamBean(journalId,userId);
        String params = gson.toJson(data);
        attendanceApiManager.queryJournalById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryJournalByIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // Disposing cancels the request, so only the network error reaches
                                // the bridge.
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(QueryJournalByIdBean queryJournalByIdBean) {
                        // Qualified because the parameter shadows the field of the same name.
                        JournalDetailModel.this.queryJournalByIdBean = queryJournalByIdBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message may be null, and it is forwarded unchanged.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // With no emitted item the previous value, or null on first use, is
                        // delivered.
                        baseDataBridge.onSuccess(queryJournalByIdBean);
                    }
                });
        return disposable;
    }

    /**
     * 针对某一个日记添加评论
     *
     * @param journalId
     * @param content
     * @param commentUserId
     * @param replyUserId
     * @param baseDataBridge
     * @return
     */
    public Disposable insertComment(String journalId, String content, String commentUserId, String replyUserId,
                                    final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // Arguments go to the bean in the order journal id, content, commenting user, replied
        // user; swapping the two user ids would still compile.
        InsertCommentParamBean data=new InsertCommentParamBean(journalId,content,commentUserId,replyUserId);
        String params = gson.toJson(data);
        // Same scheduling as queryJournalById: the request runs on io, and callbacks arrive on the
        // main thread.
        attendanceApiManager.insertComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InsertCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(InsertCommentBean insertCommentBean) {
                        JournalDetailModel.this.insertCommentBean = insertCommentBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported only on completion, with the stored comment
                        // response.
                        baseDataBridge.onSuccess(insertCommentBean);
                    }
                });
        return disposable;
    }

    /**
     * 删除日记
     *
     * @param journalId
     * @param baseDataBridge
     * @return
     */
    public Disposable deleteJournal(String journalId,
                                    final BaseDataBridge baseDataBridge) {
        Gson gson = new Gson();
        // Only the journal id is sent; no user id is included for the delete.
        DeleteJournalParamBean data=new DeleteJournalParamBean(journalId);
        String params = gson.toJson(data);
        attendanceApiManager.deleteJournal(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteJournalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                d.dispose();
                                // The network error string comes from resources, which needs the
                                // non-null context checked above.
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(DeleteJournalBean deleteJournalBean) {
                        JournalDetailModel.this.deleteJournalBean = deleteJournalBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(deleteJournalBean);
                    }
                });
        // Returns the subscription set in onSubscribe so the caller can cancel the delete.
        return disposable;
    }
}
