package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.DepartmentPersonScoreView;

/**
 * Default view for the department members' scores: success callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class DepartmentMemeberScoreImpl extends BaseActivity implements DepartmentPersonScoreView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(PartmentMemberScoreBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }
}
