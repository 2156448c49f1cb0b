/*
 * Callback contract, extending BaseView, for the personnel screen. It receives all persons, the
 * department list, a department deletion result with its own error callback, and the company
 * application status.
 */
package com.mivator.performance.view.personnel.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.ApplyCompanyStatusBean;
import com.mivator.performance.model.entity.personnel.DeletePartmentBean;

/**
 * @dw: 人员接口层面
 */
public interface PersonnelView extends BaseView {
    void onSuccess(AllPersonBean bean);
    void onError(String errorMsg);
    void onPartmentSuccess(PartmentBean partmentBean);

    void onDeleteSuccess(DeletePartmentBean deletePartmentBean);

    void onDeleteError(String errorMsg);
    void onApplyCompanyStatusSuccess(ApplyCompanyStatusBean applyCompanyStatusBean);

}
