/*
 * Activity base for CheckListShowView whose only working callbacks are the three error handlers
 * (onError, onGetError, onUpdateError). Each calls the inherited closeDialog and then shows the
 * message in a short toast through the application context. Every success callback,
 * refreshCoreList and the page-change callbacks are empty and wait for a subclass to override
 * them. A subclass that overrides an error handler without calling super replaces both steps.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.UseTemplateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.CheckListShowView;

public class CheckListShowViewImpl extends BaseActivity implements CheckListShowView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(CheckListDetailShowBean checkListShowBean) {

    }

    @Override
    public void onUseSuccess(UseTemplateBean useTemplateBean) {
        
    }

    @Override
    public void onError(String message) {
        // closeDialog runs before the toast, so the message appears after the dialog call on every
        // error path in this class.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    /**
     * The page-change callbacks are part of the CheckListShowView contract and are left empty
     * here, so scrolling a pager does nothing unless a subclass overrides them.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void refreshCoreList(Integer coreId) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onGetSuccess(PartmentBean partmentBean) {

    }

    @Override
    public void onUpdateSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {

    }

    @Override
    public void onUpdateAllSuccess(UpdateAllCheckModuleBean checkModuleSuccessBean) {

    }

    @Override
    public void onGetError(String message) {
        // Same two steps as onError, used when fetching the department data fails.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    @Override
    public void onUpdateError(String message) {
        // Same two steps, used when updating the check module fails.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);

    }
}
