/*
 * Callbacks a scheme screen receives for loading sheets and schemes, and for adding, issuing,
 * deleting and updating schemes; each operation has a success method taking its response bean and
 * an error method taking a message.
 */
package com.mivator.performance.view.scheme.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;

/**
 * 自定义方案界面
 */

public interface SchemeView extends BaseView {
    void getSheetsSuccess(CheckSheetBean checkSheetBean);
    void getSheetsError(String msg);
    void getSchemesSuccess(CheckSchemeBean checkSchemesBean);
    void getSchemesError(String msg);
    void getAddSheetsSuccess(AddCheckSchemeBean addCheckSchemeBean);
    void getAddSheetsError(String msg);
    /**
     * Issuing reports success with a StartCheckBean, a type from the performance entity package
     * rather than the scheme one.
     */
    void onIssueSuccess(StartCheckBean onIssueBean);
    void onIssueError(String msg);
    void deleteSchemeSuccess(DeleteCheckSchemeBean deleteCheckSchemeBean);
    void deleteSchemeError(String msg);
    /**
     * The only callback with no success or error pairing and no argument.
     */
    void refreshCoreList();
    void updateCheckSchemeSuccess(UpdateCheckSchemeBean updateCheckSchemeBean);
    void updateCheckSchemeError(String msg);
}
