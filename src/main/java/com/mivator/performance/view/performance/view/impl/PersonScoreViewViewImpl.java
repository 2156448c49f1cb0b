/*
 * A BaseFragment usable as a PersonScoreView; its lifecycle hooks and onSuccess do nothing, while
 * onError only calls the inherited closeDialog.
 */
package com.mivator.performance.view.performance.view.impl;

import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.view.performance.view.PersonScoreView;

public class PersonScoreViewViewImpl extends BaseFragment implements PersonScoreView {


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(PersonScoreBean personScoreBean) {

    }
    /**
     * closeDialog comes from BaseFragment; the error text is not shown to the user.
     */
    @Override
    public void onError(String errorMsg) {
        closeDialog();
    }
}
