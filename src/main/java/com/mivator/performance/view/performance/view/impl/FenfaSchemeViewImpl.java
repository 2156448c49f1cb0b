package com.mivator.performance.view.performance.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.FenFaSchemeView;

/**
 * Default view for publishing a scheme: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class FenfaSchemeViewImpl extends BaseActivity implements FenFaSchemeView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(StartCheckBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
