/*
 * Callbacks for loading a CheckmoduleDetailBean and for updates that return a
 * CheckModuleSuccessBean, each with its own error method, plus an argument-less refreshCoreList.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface CheckModuleShowView extends BaseView{
    void onSuccess(CheckmoduleDetailBean detailBean);

    void onError(String msg);

    void onUpdateSuccess(CheckModuleSuccessBean moduleBean);

    void onUpdateError(String msg);

    void refreshCoreList();

}
