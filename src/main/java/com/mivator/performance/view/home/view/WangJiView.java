/*
 * Two pairs of callbacks for two separate requests. In each pair, the success method takes a
 * module-check bean and the error method takes a message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

/**
 *    desc   : 忘记密码注册
 */
public interface WangJiView extends BaseView {
    void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean);

    void onError(String e);

    void onWangError(String e);

    void onWangSuccess(CheckModuleSuccessBean checkModuleSuccessBean);
}
