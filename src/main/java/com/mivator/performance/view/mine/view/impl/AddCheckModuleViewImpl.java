package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.AddCheckModuleView;

/**
 * Default view for adding a check module. Success and refresh callbacks do nothing until a
 * subclass overrides them; errors close the dialog and show the message.
 */
public class AddCheckModuleViewImpl extends BaseActivity implements AddCheckModuleView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(CheckModuleSuccessBean moduleBean) {

    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    public void refreshCoreList() {

    }
}
