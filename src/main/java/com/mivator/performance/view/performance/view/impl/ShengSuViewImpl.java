package com.mivator.performance.view.performance.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.ShengSuView;

/**
 * Default view for the appeal form: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class ShengSuViewImpl extends BaseActivity implements ShengSuView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(CheckModuleSuccessBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
