/*
 * Callbacks delivering a BeiCheckPersonDetailBean, the same bean type BeiCheckPersonDetailView
 * receives, or an error message.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;

public interface ShengSuModuleSelectView extends BaseView {
    void onSuccess(BeiCheckPersonDetailBean bean);
    void onError(String errorMsg);
}
