/*
 * Callbacks for a check-sheet list in three success/error pairs: loading the sheets, copying a
 * sheet, which returns a SaveMakeTypeBean, and deleting one, which returns a DeleteCheckSheetBean.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;

public interface  CheckListView extends BaseView {
    void onSuccess(CheckSheetBean bean);
    void onError(String errorMsg);

    void copySheetError(String msg);

    void copySheetSuccess(SaveMakeTypeBean bean);

    void deleteCheckSheetBeanError(String msg);

    void deleteCheckSheetBeanSuccess(DeleteCheckSheetBean deleteCheckSheetBean);
}
