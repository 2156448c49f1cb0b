/*
 * Delivers a PartmentBean through onSuccess, or an error message through onError.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.PartmentBean;

public interface AddCheckListView extends BaseView {
    void onSuccess(PartmentBean partmentBean);

    void onError(String msg);
}
