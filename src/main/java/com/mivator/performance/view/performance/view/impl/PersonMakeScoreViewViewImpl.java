package com.mivator.performance.view.performance.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.PersonMakeScoreView;

/**
 * Default view for the scoring screens: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class PersonMakeScoreViewViewImpl extends BaseActivity implements PersonMakeScoreView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(MakeScoreBean bean) {

    }

    @Override
    public void onMakeSuccess(CheckModuleSuccessBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    @Override
    public void onMakeError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
