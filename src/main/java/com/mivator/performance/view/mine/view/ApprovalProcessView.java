/*
 * Delivers an ApprovalProcessBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;

public interface ApprovalProcessView extends BaseView {
    void onSuccess(ApprovalProcessBean processBean);

    void onError(String msg);
}
