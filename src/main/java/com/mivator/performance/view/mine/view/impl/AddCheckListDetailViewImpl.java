/*
 * Default handlers for the check-sheet creation screen. Every success and refresh callback is
 * empty. Both error callbacks do the same two steps: close the loading dialog, then show the
 * message as a short toast.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.AddCheckListDetailView;

/**
 * Default view for creating a check sheet. Success callbacks do nothing until a subclass
 * overrides them; errors close the dialog and show the message.
 */
public class AddCheckListDetailViewImpl extends BaseActivity implements AddCheckListDetailView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(CheckModuleSuccessBean moduleSuccessBean) {

    }

    @Override
    public void onGetSuccess(PartmentBean partmentBean) {

    }

    @Override
    public void onGetError(String msg) {
        // The dialog is closed first, so a failed request does not leave the loading indicator on
        // screen.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    public void onSaveModuleSuccess(BatchSaveCheckModuleBean moduleBean) {

    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    /**
     * The int result is ignored here; a subclass decides what it means.
     */
    @Override
    public void refreshCoreList(int result) {

    }
}
