/*
 * Callbacks for loading a DisposeAppealBean and for a delete that returns a
 * CheckModuleSuccessBean, each paired with its own error method that takes a message.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface DisposeAppealView extends BaseView{
    void onSuccess(DisposeAppealBean appealBean);

    void onError(String msg);

    void onDeleteSuccess(CheckModuleSuccessBean moduleBean);

    void onDeleteError(String msg);
}
