package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.view.personnel.view.PersonSelectView;

/**
 * Activity default for person selection. All callbacks are empty, so a subclass overrides the
 * ones it needs.
 */
public abstract class PersonSelectViewImpl extends BaseActivity implements PersonSelectView {

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {

    }
}
