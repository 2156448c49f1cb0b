/*
 * Callback contract through which a presenter reports results to a screen: the join-request list,
 * a setting result, an approval, a refusal, or an error message.
 */
package com.mivator.performance.view.message.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.UpdateJoinBean;
import com.mivator.performance.model.entity.message.UpdateJoinStatusBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

public interface ApplyJoinCompanyView extends BaseView {

    void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean applyJoinCompanyListBean);

    void onSetSuccess(ProcessResultBean processResultBean);

    void onApplyAgreeSuccess(UpdateJoinBean refuseJoinBean);

    /**
     * Refusals arrive as UpdateJoinStatusBean, while approvals arrive as UpdateJoinBean.
     */
    void onApplyRefuseSuccess(UpdateJoinStatusBean refuseJoinBean);

    void onError(String message);
}
