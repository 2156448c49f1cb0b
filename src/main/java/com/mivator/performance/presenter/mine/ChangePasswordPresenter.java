/*
 * Forwards a password change to ChangePasswordModel and reports the result to ChangePasswordView.
 * Both of those types come from the home packages, although this presenter sits under mine. The
 * handle the model returns joins the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.ChangePassowrdBean;
import com.mivator.performance.model.model.home.ChangePasswordModel;
import com.mivator.performance.view.home.view.ChangePasswordView;

public class ChangePasswordPresenter extends BasePresenter {
    private Context context;
    private ChangePasswordView changePasswordView;
    private ChangePasswordModel changePasswordModel;
    public ChangePasswordPresenter(Context context, ChangePasswordView changePasswordView) {
        this.context=context;
        this.changePasswordView=changePasswordView;
        changePasswordModel=new ChangePasswordModel(context);

    }
    /**
     * All three strings go to the model as given. This method does not compare password with
     * newPassword or check for empty values.
     */
    public void changePassword(String id,String password,String newPassword) {
        // The arguments keep the order id, old password, new password. All three are Strings, so
        // the compiler cannot catch a swap.
        compositeDisposable.add(changePasswordModel.changePassword(id, password, newPassword, new BaseDataBridge.changePassword() {
            @Override
            public void onSuccess(ChangePassowrdBean changePassowrdBean) {
                // The ChangePassowrdBean is handed over as it is; the presenter does not inspect
                // its contents.
                changePasswordView.onSuccess(changePassowrdBean);
            }

            @Override
            public void onError(String msg) {
                changePasswordView.onError(msg);

            }
        }));

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
