package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.view.personnel.view.PersonSelectView;

/**
 * Activity default for person selection. The callbacks do nothing, so a subclass supplies the
 * behaviour it needs.
 */
public class PersonSelectViewImpl extends BaseActivity implements PersonSelectView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {

    }
}
