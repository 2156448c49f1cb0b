package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.JingLiView;

/**
 * Default view for the department's periods: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class JingLiViewImpl extends BaseActivity implements JingLiView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(DepartmentGetTimeBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
