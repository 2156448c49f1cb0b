/*
 * Delivers a CheckModuleSuccessBean or an error message, and has a refreshCoreList that, unlike
 * the int-taking variants in sibling views, takes no argument.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface AddCheckModuleView extends BaseView {
    void onSuccess(CheckModuleSuccessBean moduleBean);

    void onError(String msg);

    void refreshCoreList();
}
