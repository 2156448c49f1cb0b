/*
 * Callback contract, extending BaseView, for a person detail screen. It receives the detail
 * itself, the result of an update, a person search, the department list, a holiday deletion,
 * department members and a person deletion. Update, search, member fetch and deletion each pair
 * with their own error callback, while the department and holiday results have no error method of
 * their own.
 */
package com.mivator.performance.view.personnel.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.DeleteHolidayBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.entity.personnel.PersonDeleteBean;
import com.mivator.performance.model.entity.personnel.PersonDetailBean;
import com.mivator.performance.model.entity.personnel.UserUpdateSuccessBean;

public interface PersonDetailView extends BaseView {
    void onSuccess(PersonDetailBean personDetailBean);
    void onError(String errorMsg);
    void onUpdateSuccess(UserUpdateSuccessBean userUpdateSuccessBean);

    void onUpdateError(String errorMsg);
    void onSearchSuccess(PersonBean personBean);

    void onSearchError(String errorMsg);
    void onDepartmentSuccess(PartmentBean partmentBean);
    void onDeleteHolidaySuccess(DeleteHolidayBean deleteHolidayBean);

    void onGetSuccess(GetPartmentMemberBean getPartmentMemberBean);

    void onGetError(String errorMsg);

    void onDeleteSuccess(PersonDeleteBean personDeleteBean);

    void onDeleteError(String errorMsg);
}
