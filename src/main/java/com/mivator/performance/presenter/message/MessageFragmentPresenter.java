/*
 * Backs the message tab with two separate requests: the message list and an appeal check for a
 * reply user. Both go through one MessageFragmentModel and pass its bean or error text to the
 * MessageFragmentView. Failures from either request arrive at the same onError with only the error
 * string, so nothing marks which request failed. Each Disposable is added to the inherited
 * compositeDisposable.
 */
package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.MessageListBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.model.message.MessageFragmentModel;
import com.mivator.performance.view.message.view.MessageFragmentView;

import io.reactivex.disposables.Disposable;

public class MessageFragmentPresenter extends BasePresenter {

    private MessageFragmentModel messageFragmentModel;
    private MessageFragmentView messageFragmentView;

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public MessageFragmentPresenter(Context context, MessageFragmentView messageFragmentView) {
        this.messageFragmentView = messageFragmentView;
        messageFragmentModel = new MessageFragmentModel(context);
    }

    /**
     * 消息列表
     */
    public void getMessageList(String mobile,String messType,int pageNumber) {
        // Here messType is a String, unlike the int used by the other list calls. No rows value is
        // passed, so the page size is up to the model.
        Disposable disposable = messageFragmentModel.getMessageList(mobile,messType,pageNumber, new BaseDataBridge.MessageListDataBridge() {
            @Override
            public void onSuccess(MessageListBean bean) {
                messageFragmentView.onMessageListSuccess(bean);
            }

            @Override
            public void onError(String error) {
                messageFragmentView.onError(error);
            }
        });
        // Tracked in the same container as the appeal request.
        compositeDisposable.add(disposable);
    }

    /**
     * 判断是否已申诉
     */
    public void haveAppeal(String replyUser) {
        // The appeal result reaches the view's general onSuccess as a HaveAppealBean, kept apart
        // from onMessageListSuccess.
        Disposable disposable = messageFragmentModel.haveAppeal(replyUser, new BaseDataBridge.haveAppeal() {
            @Override
            public void onSuccess(HaveAppealBean bean) {
                messageFragmentView.onSuccess(bean);
            }
            @Override
            public void onError(String error) {
                messageFragmentView.onError(error);
            }
        });
        compositeDisposable.add(disposable);
    }
}
