/*
 * Callbacks delivering a RenBeiCheckPersonDetailBean to a screen through onRenSuccess, or a
 * failure message through onRenError.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;

public interface RenBeiCheckPersonDetailView extends BaseView
{
    void onRenSuccess(RenBeiCheckPersonDetailBean renBeiCheckPersonDetailBean);
    void onRenError(String errorMsg);
}
