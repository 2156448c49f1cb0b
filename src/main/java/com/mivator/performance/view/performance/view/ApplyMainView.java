/*
 * Callbacks delivering an approval-process bean to a screen, or an error message when loading it
 * fails.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;

public interface ApplyMainView  extends BaseView {
    void onSuccess(ApprovalProcessBean bean);
    void onError(String errorMsg);
}
