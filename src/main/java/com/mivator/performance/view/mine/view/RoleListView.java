/*
 * Delivers a RoleBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.RoleBean;

public interface RoleListView extends BaseView {

    void onSuccess(RoleBean roleBean);


    void onError(String msg);
}
