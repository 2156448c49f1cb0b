/*
 * Relays face-check and sign-in requests from the sign-in screen to SignInModel and sends each
 * outcome back to SignInView. Both request methods give the model an anonymous callback and add
 * what the model returns to the compositeDisposable inherited from BasePresenter. Each request has
 * its own success method, but failures of both requests go to the view's onError, so that call
 * alone does not tell the view which request failed.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.SignInBean;
import com.mivator.performance.model.model.attendance.SignInModel;
import com.mivator.performance.view.attendance.view.SignInView;

public class SignInPresenter extends BasePresenter {

    /**
     * Built once in the constructor from the given Context and never replaced, so both requests go
     * through the same model instance.
     */
    private final SignInModel signInModel;
    private SignInView signInView;

    public SignInPresenter(Context context, SignInView signInView) {
        this.signInView = signInView;
        signInModel = new SignInModel(context);
    }

    /**
     * Lifecycle hooks required by BasePresenter; both overrides do no work, so starting or pausing
     * the host does not touch requests already started.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void checkFace(
            String createBy,
            String facePath,
            String userId
    ) {

        // The three strings go to the model unchanged, with no null or empty check here, so any
        // validation belongs to the model or the caller.
        compositeDisposable.add(signInModel.checkFace(createBy, facePath, userId, new BaseDataBridge.CheckFaceDataBridge() {
            @Override
            public void onSuccess(CheckFaceBean signInBean) {
                signInView.onCheckFaceSuccess(signInBean);
            }

            @Override
            public void onError(String msg) {
                signInView.onError(msg);
            }
        }));

    }

    public void signIn(
            String asrMUserId,
            String createBy,
            String asrDate,
            String asrSignTime,
            String asrLongitude,
            String asrLatitude,
            String asrAddress,
            String comments,
            String asrFilePath,
            String asrImgPath,
            String facePath,
            String asrMinFilePath) {

        // All twelve values are passed by position in the declared order. Every parameter is a
        // String, so two swapped arguments at a call site still compile; keep the caller's order
        // and SignInModel.signIn's order in line.
        compositeDisposable.add(signInModel.signIn(asrMUserId,
                createBy,
                asrDate,
                asrSignTime,
                asrLongitude,
                asrLatitude,
                asrAddress,
                comments,
                asrFilePath,
                asrImgPath,
                facePath,
                asrMinFilePath,
                new BaseDataBridge.SignInDataBridge() {
                    @Override
                    public void onSuccess(SignInBean signInBean) {
                        signInView.onSignInSuccess(signInBean);
                    }

                    @Override
                    public void onError(String msg) {
                        signInView.onError(msg);
                    }
                }));

    }
}
