/*
 * Callbacks passing a BeiCheckPersonBean to a screen, or an error message on failure.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;

public interface BeiCheckPersonView extends BaseView{
    void onSuccess(BeiCheckPersonBean personBean);
    void onError(String errorMsg);
}
