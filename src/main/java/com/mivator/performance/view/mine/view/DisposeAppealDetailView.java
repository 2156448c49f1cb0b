/*
 * Three requests each have their own success and error method: loading a DisposeAppealDetailBean,
 * and the refused and do actions, which both return a CheckModuleSuccessBean.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface DisposeAppealDetailView extends BaseView{
    void onSuccess(DisposeAppealDetailBean detailBean);

    void onError(String msg);

    void onRefusedSuccess(CheckModuleSuccessBean moduleBean);

    void onRefusedError(String msg);

    void onDoSuccess(CheckModuleSuccessBean moduleBean);

    void onDoError(String msg);
}
