package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.model.message.SecretaryModel;
import com.mivator.performance.view.message.view.SecretaryView;

import io.reactivex.disposables.Disposable;

/**
 * Loads the secretary message list and sends messages. Results and failures of both go to the one
 * view supplied at construction.
 */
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
     * @param companyId 企业Id
     * @param userId    用户Id
     * @param page      页码
     */
    public void applyJoinCompanyList(String companyId, int userId, int page, int rows) {
        // The page and rows values pass through unchanged; the list arrives as the same
        // ApplyJoinCompanyListBean the other message screens use.
        Disposable applyJoinCompanyListDisposable = secretaryModel.applyJoinCompanyList(companyId, userId, page, rows, new BaseDataBridge.ApplyJoinCompanyListDataBridge() {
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
     * @param msgTitle      消息标题
     * @param msgContent    消息内容
     * @param msgType       消息类型
     * @param receiverId    接收者Id
     * @param senderId      发送者Id
     */
    public void sendSuccessMessage(String msgTitle,String msgContent,int msgType,String receiverId,String senderId) {
        // All five fields are passed as given. Nothing here checks for an empty title or content,
        // or for missing receiver and sender ids.
        Disposable sendSuccessMessage = secretaryModel.sendSuccessMessage(msgTitle,msgContent,msgType,receiverId,senderId, new BaseDataBridge.SendSuccessMessageDataBridge() {
            @Override
            public void onSuccess(SendMessageBean s) {
                secretaryView.onSendSuccessMessageSuccess(s);
            }

            @Override
            public void onError(String error) {
                secretaryView.onError(error);
            }
        });
        // Kept in compositeDisposable so an unfinished send can be disposed with the list request.
        compositeDisposable.add(sendSuccessMessage);
    }
}
