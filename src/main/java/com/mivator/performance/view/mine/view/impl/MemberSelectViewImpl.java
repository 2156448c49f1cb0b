/*
 * Fragment base that implements PersonSelectView with every callback empty. Loading the person
 * list, reporting an error and confirming a performance-permission update all do nothing. Those
 * steps only work where a subclass overrides them.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.view.personnel.view.PersonSelectView;

public class MemberSelectViewImpl extends BaseFragment implements PersonSelectView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onSuccess(AllPersonBean companyPersonBean) {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * Empty: a successful permission update produces no visible change here.
     */
    @Override
    public void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {

    }
}
