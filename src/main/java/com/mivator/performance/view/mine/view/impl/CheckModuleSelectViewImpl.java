package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.CheckModuleSelectView;

/**
 * Default view for choosing check modules. The success callback does nothing until a subclass
 * overrides it; errors close the dialog and show the message.
 */
public class CheckModuleSelectViewImpl extends BaseActivity implements CheckModuleSelectView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(GetCheckModuleBean moduleBean) {

    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }
}
