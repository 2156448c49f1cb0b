package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.BeiCheckPersonView;

/**
 * Default view for the checked person's own assessments: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class BeiCheckPersonViewImpl extends BaseActivity implements BeiCheckPersonView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(BeiCheckPersonBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
