/*
 * Activity base for CheckModuleShowView. onUpdateSuccess only calls closeDialog. onError and
 * onUpdateError call closeDialog and then toast the message. Loading the detail bean,
 * refreshCoreList and the page-change callbacks are left empty for a subclass to fill in.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.CheckModuleShowView;

public class CheckModuleShowViewImpl extends BaseActivity implements CheckModuleShowView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(CheckmoduleDetailBean checkModuleEditBean) {

    }

    @Override
    public void onUpdateSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        // A successful update only ends the dialog here; no toast or refresh follows unless
        // overridden.
        closeDialog();
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    @Override
    public void onUpdateError(String message) {
        // Update failures get the same close-then-toast handling as load failures.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    @Override
    public void refreshCoreList() {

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
