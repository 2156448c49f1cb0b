/*
 * Callbacks for a password change, taking either the returned result bean or an error message
 * string.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.ChangePassowrdBean;

/**
 *    desc   : 修改密码
 */
public interface ChangePasswordView extends BaseView {
    void onSuccess(ChangePassowrdBean changePassowrdBean);

    void onError(String e);
}
