/*
 * Declares sign-in count callbacks. Unlike most of its siblings it does not extend BaseView, so
 * implementers inherit nothing from it through this type.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.model.entity.attendance.SignInCountBean;

public interface SignInCountView {
    void onRefreshTimeSuccess(String nowTime);
    void onSignInCountSuccess(SignInCountBean signInCountBean);
    void onError(String msg);
}
