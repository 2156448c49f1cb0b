/*
 * Callbacks for an auth code request, taking either the returned bean or an error message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.AuthCodeBean;

public interface AuthCodeView extends BaseView{
    void onAuthCodeSuccess(AuthCodeBean authCodeBean);
    void onAuthCodeError(String e);
}
