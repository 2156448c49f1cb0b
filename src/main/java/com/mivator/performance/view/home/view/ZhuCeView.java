/*
 * Three pairs of success and error callbacks: onSuccess and onError carry a module-check bean,
 * onSetSuccess and onSetError a process result, and onAddSuccess and onAddError a personnel bean.
 * Every failure arrives as a message string.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.PersonnelBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

/**
 *    desc   : 注册
 */
public interface ZhuCeView extends BaseView {
    void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean);

    void onError(String e);

    void onSetSuccess(ProcessResultBean processResultBean);

    void onSetError(String e);

    void onAddSuccess(PersonnelBean personnelBean);

    void onAddError(String e);
}
