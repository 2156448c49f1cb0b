/*
 * Default handlers for the check sheet list. The three error callbacks, for loading, copying and
 * deleting a sheet, all close the dialog and then show the message as a toast. The load, copy and
 * delete success callbacks do nothing here.
 */
package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.CheckListView;

/**
 * Default view for the check sheet list. Success callbacks do nothing until a subclass overrides
 * them; errors close the dialog and show the message.
 */
public class CheckListViewImpl extends BaseActivity implements CheckListView {
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onSuccess(CheckSheetBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        // Closing the dialog before the toast keeps a failed load from leaving the progress
        // indicator up.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    @Override
    public void copySheetError(String msg) {
        // A failed copy is handled the same way as a failed load.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    public void copySheetSuccess(SaveMakeTypeBean bean) {

    }

    @Override
    public void deleteCheckSheetBeanError(String msg) {
        // A failed delete is handled the same way too, so the three failures look the same to the
        // user.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    public void deleteCheckSheetBeanSuccess(DeleteCheckSheetBean deleteCheckSheetBean) {

    }
}
