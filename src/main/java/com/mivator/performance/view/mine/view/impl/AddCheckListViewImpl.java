package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.AddCheckListView;

/**
 * Default view for picking a sheet's department. The success callback does nothing until a
 * subclass overrides it.
 */
public class AddCheckListViewImpl extends BaseActivity implements AddCheckListView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(PartmentBean partmentBean) {

    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }
}
