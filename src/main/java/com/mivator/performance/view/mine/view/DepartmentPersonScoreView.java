/*
 * Delivers a PartmentMemberScoreBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;

public interface DepartmentPersonScoreView extends BaseView{
    void onSuccess(PartmentMemberScoreBean partmentMemberScoreBean);


    void onError(String msg);
}
