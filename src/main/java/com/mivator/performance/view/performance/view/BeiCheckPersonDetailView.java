/*
 * Callbacks passing a BeiCheckPersonDetailBean to a screen, or an error message when the request
 * fails.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;

public interface BeiCheckPersonDetailView extends BaseView {
    void onSuccess(BeiCheckPersonDetailBean scoreBean);
    void onError(String errorMsg);
}
