/*
 * Callbacks for an approval process detail: ApprovalProcessDetailBean and
 * NewApprovalProcessDetailBean each have a success method, with onError as the only non-update
 * failure callback; updates report a ProcessResultBean or an onUpdateError message, and
 * refreshCoreList takes an int.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

public interface ApprovalProcessDetailView extends BaseView{
    void onError(String msg);

    void onSuccess(ApprovalProcessDetailBean processDetailBean);

    void onUpdateSuccess(ProcessResultBean resultBean);

    void onUpdateError(String msg);

    void refreshCoreList(int result);

    void onNewSuccess(NewApprovalProcessDetailBean processDetailBean);
}
