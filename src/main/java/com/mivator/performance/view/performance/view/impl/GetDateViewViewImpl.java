/*
 * A BaseFragment that can be passed wherever a PerformanceFragmentView is expected; its initEvent
 * and initData hooks and all four callbacks have empty bodies, so results delivered to it change
 * nothing on screen.
 */
package com.mivator.performance.view.performance.view.impl;

import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.view.performance.view.PerformanceFragmentView;

public class GetDateViewViewImpl extends BaseFragment implements PerformanceFragmentView {
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(GetDateBean bean) {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onGetSuccess(PersonScoreBean bean) {

    }

    @Override
    public void onGetError(String errorMsg) {

    }
}
