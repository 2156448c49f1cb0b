/*
 * Drives two requests through one model: sendSms asks for an SMS for a phone and type, and wangJi
 * submits a verification code, a login name and a password. Both requests use the same bridge type
 * and the same CheckModuleSuccessBean. The view can tell them apart only by callback: sendSms
 * reports to onSuccess/onError and wangJi reports to onWangSuccess/onWangError. Nothing here
 * requires sendSms to run before wangJi.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.home.WangJiModel;
import com.mivator.performance.view.home.view.WangJiView;

public class WangJiPresenter extends BasePresenter {

    private Context context;
    private WangJiView wangJiView;
    private WangJiModel wangJiModel;

    public WangJiPresenter(Context context, WangJiView wangJiView) {
        this.context = context;
        this.wangJiView = wangJiView;
        this.wangJiModel = new WangJiModel(context);
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onPause() {

    }

    public void sendSms(String phone, String type) {
        // phone and type go to the model unchanged, and the view receives the
        // CheckModuleSuccessBean exactly as the bridge delivers it.
        compositeDisposable.add(wangJiModel.sendSms(phone, type, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                wangJiView.onSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String error) {
                wangJiView.onError(error);
            }
        }));
    }

    public void wangJi(String verifyCode, String loginName, String password) {
        // This call uses the same bridge type as sendSms but routes to different view methods, so
        // its reply is not mistaken for the SMS result.
        compositeDisposable.add(wangJiModel.wangJi(verifyCode, loginName, password, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                wangJiView.onWangSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String error) {
                wangJiView.onWangError(error);
            }
        }));
    }
}
