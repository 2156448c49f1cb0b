/*
 * Loads the message list and the appeal state from the server and returns each bean to a
 * BaseDataBridge. getMessageList serializes its arguments with Gson for AttendanceApiManager.
 * haveAppeal passes its string straight to ApiManager. Both run on the IO scheduler and deliver on
 * the main thread. When a Context was given, onSubscribe checks connectivity, and if the network
 * is down it disposes the request and reports a string resource. Both methods store their
 * Disposable in one shared field and return it.
 */
package com.mivator.performance.model.model.message;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.message.MessageListBean;
import com.mivator.performance.model.entity.message.MessageListParamBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageFragmentModel implements BaseModel {
    private Context context;
    private ApiManager manager;
    /**
     * Overwritten by each onSubscribe of either method, so it holds only the latest subscription.
     */
    private Disposable disposable;
    /**
     * Unlike the other message models, onComplete here reads these fields directly rather than a
     * per-request local, so they carry the reported value.
     */
    private HaveAppealBean haveAppealBean;
    private AttendanceApiManager attendanceApiManager;
    private MessageListBean messageListBean;

    /**
     * The Context enables the network check and the error text, and supplies both API managers.
     */
    public MessageFragmentModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
        manager = ApiManager.getApiManager(context);
    }

    public Disposable getMessageList(String mobile, String messType, int pageNumber, final BaseDataBridge baseDataBridge) {
        // MessageListParamBean takes messType first, then mobile, the reverse of this method's own
        // parameter order.
        String param = new Gson().toJson(new MessageListParamBean(messType, mobile, pageNumber));
        attendanceApiManager.getMessageList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Assigned during subscribe on the calling thread, so the return below
                        // hands back this request's Disposable.
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                // After dispose nothing more is delivered, so the bridge sees only
                                // the network error, on the calling thread.
                                d.dispose();
                                baseDataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(MessageListBean messageListBean) {
                        MessageFragmentModel.this.messageListBean = messageListBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the shared field, so a stream that completes with no item passes
                        // on the bean from an earlier call, or null if none was stored.
                        baseDataBridge.onSuccess(messageListBean);
                    }
                });
        return disposable;
    }

    public Disposable haveAppeal(String replyUser, final BaseDataBridge baseDataBridge) {
        // The replyUser goes to manager unchanged, with no JSON body.
        manager.haveAppeal(replyUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HaveAppealBean>() {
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
                    public void onNext(HaveAppealBean haveAppealBean) {
                        MessageFragmentModel.this.haveAppealBean = haveAppealBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message may be null if the exception has none.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The same holds here: an empty completion passes on the earlier
                        // haveAppealBean, or null.
                        baseDataBridge.onSuccess(haveAppealBean);
                    }
                });
        return disposable;
    }

    /**
     * Leaves context and manager null, so onSubscribe skips the network check.
     */
    public MessageFragmentModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }
}
