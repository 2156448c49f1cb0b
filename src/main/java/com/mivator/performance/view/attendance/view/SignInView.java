/*
 * Declares sign-in and face-check result callbacks plus onError. It does not extend BaseView.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.SignInBean;

public interface SignInView {
    void onSignInSuccess(SignInBean signInBean);
    void onCheckFaceSuccess(CheckFaceBean checkFaceBean);
    void onError(String msg);
}
