/*
 * An activity that implements SchemeView's result callbacks for loading schemes and sheets,
 * adding, updating and deleting a scheme, and issuing a check, with a success and an error
 * callback for each. It also implements refreshCoreList and three page-scroll callbacks. Each
 * success callback receives its response bean and each error callback receives a message string.
 * getSheetsSuccess is the only one with a body, and it writes the sheet bean to standard output.
 */
package com.mivator.performance.view.scheme.view.impl;

import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.view.scheme.view.SchemeView;

public class SchemeViewImpl extends BaseActivity implements SchemeView {
    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void getSchemesSuccess(CheckSchemeBean checkSchemeBean) {

    }

    @Override
    public void getSchemesError(String msg) {

    }

    @Override
    public void getSheetsSuccess(CheckSheetBean checkSheetBean) {
        // String concatenation calls the bean's toString, and a null bean prints as impl:null
        // instead of throwing.
        System.out.println("impl:"+checkSheetBean);
    }

    @Override
    public void getSheetsError(String msg) {

    }

    @Override
    public void getAddSheetsSuccess(AddCheckSchemeBean bean) {

    }

    @Override
    public void getAddSheetsError(String msg) {

    }

    @Override
    public void updateCheckSchemeSuccess(UpdateCheckSchemeBean bean) {

    }

    @Override
    public void updateCheckSchemeError(String msg) {

    }

    @Override
    public void deleteSchemeSuccess(DeleteCheckSchemeBean bean) {

    }

    @Override
    public void deleteSchemeError(String msg) {

    }

    @Override
    public void onIssueSuccess(StartCheckBean bean) {

    }

    @Override
    public void onIssueError(String msg) {

    }

    @Override
    public void refreshCoreList() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
