/*
 * Callback contract that returns to the implementing screen a loaded ApplyJoinCompanyListBean, a
 * SendMessageBean after a successful send, or an error message.
 */
package com.mivator.performance.view.message.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.SendMessageBean;

public interface SecretaryView extends BaseView{

    void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean applyJoinCompanyListBean);

    void onError(String message);

    void onSendSuccessMessageSuccess(SendMessageBean sendMessageBean);
}
