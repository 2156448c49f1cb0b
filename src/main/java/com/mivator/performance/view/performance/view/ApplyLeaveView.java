/*
 * Callbacks for a leave-application screen, in three success/error pairs: loading an apply detail,
 * fetching a GetDataResultBean, and the sponsor call, with each failure delivered as a message
 * string.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

public interface ApplyLeaveView  extends BaseView {
    void onSuccess(ApplyDetailBean bean);
    void onError(String errorMsg);
    void onGetSuccess(GetDataResultBean bean);
    void onGetError(String errorMsg);
    void onSponsorSuccess(ProcessResultBean bean);
    void onSponsorError(String errorMsg);
}
