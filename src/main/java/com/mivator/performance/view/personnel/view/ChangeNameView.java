/*
 * Callback contract, extending BaseView, that receives a department change result, the department
 * list, or an error message.
 */
package com.mivator.performance.view.personnel.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;

public interface ChangeNameView extends BaseView {
    void onSuccess(ChangePartmentBean changePartmentBean);

    void onError(String errorMsg);
    void onPartmentSuccess(PartmentBean partmentBean);
}
