/*
 * Callbacks for fetching login info, taking either a login bean or an error message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.LoginBean;

/**
 *    desc   : 获取登录信息
 */
public interface GetInfoView extends BaseView {
    void onSuccess(LoginBean loginBean);

    void onError(String e);
}
