/*
 * Callbacks for updating personal info, taking either the head image update bean or an error
 * message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.UpdateHeadImageBean;

/**
 *    desc   : 个人信息
 */
public interface PersonInfoView extends BaseView {

    void onUpdateSuccess(UpdateHeadImageBean updateHeadImageBean);

    void onError(String e);
}
