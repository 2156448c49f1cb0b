/*
 * Callbacks for an appeal screen: loading the appeal detail and submitting it again, each with its
 * own error callback, plus refreshCoreList, a bare signal that carries no data.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.AppealAgainSuccessBean;
import com.mivator.performance.model.entity.performance.SearchAppealDetailBean;

public interface BoHuiAppealView extends BaseView {
    void onSuccess(SearchAppealDetailBean bean);
    void onError(String errorMsg);
    void onAgainSuccess(AppealAgainSuccessBean bean);
    void onAgainError(String errorMsg);
    void refreshCoreList();
}
