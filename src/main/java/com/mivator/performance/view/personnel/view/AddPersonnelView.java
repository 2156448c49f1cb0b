/*
 * Callback contract, extending BaseView, for a screen that loads departments, applies a process
 * setting, fetches department members and adds a person. Each of these four results has its own
 * success and error method, and errors arrive as plain message strings.
 */
package com.mivator.performance.view.personnel.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonAddBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

public interface AddPersonnelView extends BaseView {
    void onSuccess(PartmentBean partmentBean);
    void onError(String errorMsg);
    void onSetSuccess(ProcessResultBean processResultBean);
    void onSetError(String errorMsg);
    void onGetSuccess(GetPartmentMemberBean getPartmentMemberBean);
    void onGetError(String errorMsg);
    void onAddSuccess(PersonAddBean personAddBean);
    void onAddError(String errorMsg);
}
