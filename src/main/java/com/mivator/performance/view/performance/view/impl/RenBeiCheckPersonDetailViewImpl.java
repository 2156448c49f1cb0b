package com.mivator.performance.view.performance.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.RenBeiCheckPersonDetailView;

/**
 * Default view for a person's own assessment of a period: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class RenBeiCheckPersonDetailViewImpl extends BaseActivity implements RenBeiCheckPersonDetailView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onRenSuccess(RenBeiCheckPersonDetailBean bean) {

    }

    @Override
    public void onRenError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
