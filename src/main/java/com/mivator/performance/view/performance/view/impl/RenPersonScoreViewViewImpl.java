package com.mivator.performance.view.performance.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.RenPersonScoreView;

/**
 * Default view for the people's scores of a period: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class RenPersonScoreViewViewImpl extends BaseActivity implements RenPersonScoreView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(RenPersonScoreBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
