package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.DisposeAppealView;

/**
 * Default view for the appeal list. Success callbacks do nothing until a subclass overrides them;
 * errors close the dialog and show the message.
 */
public class DisposeAppealViewImpl extends BaseActivity implements DisposeAppealView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(DisposeAppealBean disposeAppealBean) {

    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }

    @Override
    public void onDeleteSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {

    }

    @Override
    public void onDeleteError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }
}
