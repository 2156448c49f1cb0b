/*
 * Callbacks for the home screen's data. Each result type has its own success method taking its
 * bean: banner, notification, monthly record, attendance, personnel attendance, undo badge,
 * monthly performance, permission and monthly publish. All failures share one error method.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;
import com.mivator.performance.model.entity.home.BannerBean;
import com.mivator.performance.model.entity.home.GetUndoBadgeBean;
import com.mivator.performance.model.entity.home.HomeNotificationBean;
import com.mivator.performance.model.entity.home.MonthPerformanceBean;
import com.mivator.performance.model.entity.home.MonthPublishBean;
import com.mivator.performance.model.entity.home.MonthRecordBean;
import com.mivator.performance.model.entity.home.QueryPermissionByIdBean;

public interface HomeFragmentView extends BaseView {

    void onBannerSuccess(BannerBean bannerBean);

    void onHomeNotificationSuccess(HomeNotificationBean notificationBean);

    void onMonthRecordSuccess(MonthRecordBean monthRecordBean);

    void onAttendanceThisMonthSuccess(AttendanceThisMonthBean attendanceThisMonthBean);

    void onAttendancePersonnelThisMonthSuccess(AttendancePersonnelThisMonthBean attendancePersonnelThisMonthBean);

    void onGetUndoBadgeSuccess(GetUndoBadgeBean getUndoBadgeBean);

    void onMonthPerformanceSuccess(MonthPerformanceBean monthPerformanceBean);

    void onQueryPermissionByIdSuccess(QueryPermissionByIdBean queryPermissionByIdBean);

    /**
     * Shared by every request in this interface, so the message string alone carries which call
     * failed.
     */
    void onError(String e);

    void onMonthPublishSuccess(MonthPublishBean monthPublishBean);

}
