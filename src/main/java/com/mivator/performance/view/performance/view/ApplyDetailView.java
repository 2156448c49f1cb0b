/*
 * Callbacks a presenter uses to hand this screen an apply-record detail or its load error, and the
 * result or error of an examine action.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

public interface ApplyDetailView  extends BaseView {
    void onSuccess(ApplyRecordDetailResultBean bean);
    void onError(String errorMsg);
    void onExamineSuccess(ProcessResultBean bean);
    void onExamineError(String errorMsg);
}
