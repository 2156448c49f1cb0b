/*
 * Activity base for CheckModuleView in which only onError and copyError do anything: each calls
 * closeDialog and then shows the message as a short toast. deleteCheckModuleBeanError, the success
 * callbacks, refreshCoreList and the page-change callbacks are all empty. A subclass must override
 * them to react to loaded, copied or deleted modules.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.CheckModuleView;

public class CheckModulViewImpl extends BaseActivity implements CheckModuleView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(GetCheckModuleBean getCheckModuleBean) {

    }

    @Override
    public void onError(String message) {
        // The dialog is closed before the toast on load failures, matching copyError below.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    @Override
    public void refreshCoreList() {

    }

    @Override
    public void copySuccess(CheckModuleSuccessBean useTemplateBean) {

    }

    @Override
    public void deleteCheckModuleBeanSuccess(DeleteCheckModuleBean deleteCheckModuleBean) {

    }

    @Override
    public void copyError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    /**
     * Empty: a delete failure neither closes the dialog nor shows the message unless a subclass
     * overrides this.
     */
    @Override
    public void deleteCheckModuleBeanError(String message) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
