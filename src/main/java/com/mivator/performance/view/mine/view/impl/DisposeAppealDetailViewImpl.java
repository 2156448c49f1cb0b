/*
 * Activity base for DisposeAppealDetailView. The three error callbacks (onError, onRefusedError,
 * onDoError) each call closeDialog and then toast the message with the application context. The
 * success callbacks for loading, handling and refusing an appeal are empty, as are the page-change
 * callbacks. A subclass supplies the real handling for those.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.DisposeAppealDetailView;

public class DisposeAppealDetailViewImpl extends BaseActivity implements DisposeAppealDetailView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(DisposeAppealDetailBean disposeAppealDetailBean) {

    }

    @Override
    public void onDoSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {

    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Empty: refusing an appeal successfully shows nothing until a subclass overrides this.
     */
    @Override
    public void onRefusedSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefusedError(String message) {
        // A failed refusal closes the dialog and toasts the message, the same as onDoError below.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    @Override
    public void onDoError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }
}
