/*
 * Callbacks for a login attempt, taking either the login bean or an error message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.LoginBean;

/**
 *    desc   : 登录
 */
public interface LoginView extends BaseView {
    void onSuccess(LoginBean loginBean);

    void onError(String e);
}
