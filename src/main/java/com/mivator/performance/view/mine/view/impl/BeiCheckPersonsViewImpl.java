/*
 * Fragment base that implements BeiCheckPersonView with all four methods left empty, so loading
 * data, wiring events and handling the person result or error message only happen where a subclass
 * overrides them.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.view.performance.view.BeiCheckPersonView;

public class BeiCheckPersonsViewImpl extends BaseFragment implements BeiCheckPersonView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onSuccess(BeiCheckPersonBean checkPersonBean) {

    }

    @Override
    public void onError(String message) {

    }
}
