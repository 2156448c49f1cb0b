package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.ShengSuModuleSelectView;

/**
 * Default view for picking the appealed items: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class ShengSuModuleSelectImpl extends BaseActivity implements ShengSuModuleSelectView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(BeiCheckPersonDetailBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
