/*
 * Serves the secretary message screen with two requests to one SecretaryModel: loading the message
 * list and sending a message. Each callback passes the model's bean or error text on to the
 * SecretaryView, and both requests report failure through the same onError. The constructor must
 * run before either call, since it creates the model and binds the view. Each Disposable is added
 * to the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.model.message.SecretaryModel;
import com.mivator.performance.view.message.view.SecretaryView;

import io.reactivex.disposables.Disposable;

public class SecretaryPresenter extends BasePresenter {

    private SecretaryModel secretaryModel;
    private SecretaryView secretaryView;

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public SecretaryPresenter(Context context, SecretaryView secretaryView) {
        this.secretaryView = secretaryView;
        secretaryModel = new SecretaryModel(context);
    }

    /**
     * 申请加入企业消息列表
     *
     * @param receiveId
     * @param messageType
     * @param pageNumber
     */
    public void applyJoinCompanyList(String receiveId, int messageType, int pageNumber, int pageSize) {
        // The pageNumber and pageSize values pass through unchanged; the list arrives as the same
        // ApplyJoinCompanyListBean the other message screens use.
        Disposable applyJoinCompanyListDisposable = secretaryModel.applyJoinCompanyList(receiveId, messageType, pageNumber, pageSize, new BaseDataBridge.ApplyJoinCompanyListDataBridge() {
            @Override
            public void onSuccess(ApplyJoinCompanyListBean s) {
                secretaryView.onApplyJoinCompanyListSuccess(s);
            }

            @Override
            public void onError(String error) {
                secretaryView.onError(error);
            }
        });
        compositeDisposable.add(applyJoinCompanyListDisposable);
    }

    /**
     * 消息发送
     * @param sender
     * @param receiver
     * @param flag
     * @param messType
     * @param messBody
     */
    public void sendSuccessMessage(String sender,String receiver,int flag,String messType,String messBody) {
        // flag is an int and messType a String; both pass through unchanged. The confirmation
        // comes back as a SendMessageBean to onSendSuccessMessageSuccess.
        Disposable sendSuccessMessage = secretaryModel.sendSuccessMessage(sender,receiver,flag,messType,messBody, new BaseDataBridge.SendSuccessMessageDataBridge() {
            @Override
            public void onSuccess(SendMessageBean s) {
                secretaryView.onSendSuccessMessageSuccess(s);
            }

            @Override
            public void onError(String error) {
                secretaryView.onError(error);
            }
        });
        // Sending adds the Disposable to the same container as the list request, so both are held
        // together.
        compositeDisposable.add(sendSuccessMessage);
    }
}
