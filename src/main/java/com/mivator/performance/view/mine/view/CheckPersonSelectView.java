/*
 * Receives a GetPartmentMemberBean through onGetSuccess, or an error message through onGetError.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;

public interface CheckPersonSelectView extends BaseView {

    void onGetSuccess(GetPartmentMemberBean memberBean);

    void onGetError(String msg);


}
