/*
 * Callbacks for a sheet-choosing screen: a loaded CheckSheetBean on success, or an error message
 * on failure.
 */
package com.mivator.performance.view.scheme.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;

/**
 * 选择考核表界面
 */

public interface ChooseSheetView extends BaseView {
    void getSheetsSuccess(CheckSheetBean checkSheetBean);
    void getSheetsError(String msg);
}
