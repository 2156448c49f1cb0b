/*
 * Three operations each get a success and an error method: loading a GetCheckModuleBean, copying
 * with a CheckModuleSuccessBean result, and deleting with a DeleteCheckModuleBean result;
 * refreshCoreList takes no argument.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface CheckModuleView extends BaseView{
    void onSuccess(GetCheckModuleBean moduleBean);

    void onError(String msg);

    void copySuccess(CheckModuleSuccessBean moduleBean);

    void copyError(String msg);

    void refreshCoreList();

    void deleteCheckModuleBeanSuccess(DeleteCheckModuleBean msg);

    void deleteCheckModuleBeanError(String msg);
}
