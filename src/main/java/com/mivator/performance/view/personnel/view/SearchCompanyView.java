/*
 * Callback contract, extending BaseView, receiving a company search result and the results of
 * applying to join a company and of sending a message, with onError as its only error callback.
 */
package com.mivator.performance.view.personnel.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.entity.personnel.ApplyJoinCompanyBean;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;

public interface SearchCompanyView extends BaseView {
    void onError(String errorMsg);
    void onSearchCompanySuccess(SearchCompanyBean searchCompanyBean);

    void onApplyJoinCompanySuccess(ApplyJoinCompanyBean applyJoinCompanyBean);
    void onSendSuccessMessageSuccess(SendMessageBean sendMessageBean);
}
