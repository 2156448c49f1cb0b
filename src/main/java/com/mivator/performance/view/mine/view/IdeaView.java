/*
 * Delivers a CheckModuleSuccessBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface IdeaView extends BaseView{
    void onSuccess(CheckModuleSuccessBean moduleBean);

    void onError(String msg);
}
