/*
 * Declares two callbacks: the sign-in record query arrives as one bean, a failure as a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;

public interface SignInRecordView extends BaseView {
    void onQuerySignInRecordSuccess(SignInRecordBean signInRecordBean);
    void onError(String msg);
}
