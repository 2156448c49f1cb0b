/*
 * Drives the home screen: each public method starts one request on HomeFragmentModel and sends its
 * result bean to a matching success method on HomeFragmentView. All requests follow the same
 * pattern: a new anonymous callback per call, with the model's returned handle added to the
 * inherited compositeDisposable. Every failure, whichever request it came from, ends in the single
 * onError. Nothing here orders the requests against each other or waits for one before starting
 * another.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.AttendanceBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;
import com.mivator.performance.model.entity.home.BannerBean;
import com.mivator.performance.model.entity.home.GetUndoBadgeBean;
import com.mivator.performance.model.entity.home.HomeNotificationBean;
import com.mivator.performance.model.entity.home.MonthPerformanceBean;
import com.mivator.performance.model.entity.home.MonthPublishBean;
import com.mivator.performance.model.entity.home.MonthRecordBean;
import com.mivator.performance.model.entity.home.NotificationBean;
import com.mivator.performance.model.entity.home.QueryPermissionByIdBean;
import com.mivator.performance.model.model.home.HomeFragmentModel;
import com.mivator.performance.view.home.view.HomeFragmentView;

public class HomeFragmentPresenter extends BasePresenter {

    private Context context;
    private HomeFragmentModel homeFragmentModel;
    private HomeFragmentView homeFragmentView;

    /**
     * Builds the model from the given Context; every request method in the class goes through this
     * one model.
     */
    public HomeFragmentPresenter(Context context, HomeFragmentView homeFragmentView) {
        this.homeFragmentView = homeFragmentView;
        this.context = context;
        homeFragmentModel = new HomeFragmentModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Monthly performance for passive, delivered to onMonthPerformanceSuccess.
     */
    public void findMonthPerformance(String passive) {

        // passive is forwarded unchanged. Errors go to the shared onError, so to the view a failed
        // performance query looks the same as any other failed home request.
        compositeDisposable.add(homeFragmentModel.findMonthPerformance(passive, new BaseDataBridge.MonthPerformanceDataBridge() {
            @Override
            public void onSuccess(MonthPerformanceBean monthPerformanceBean) {

                homeFragmentView.onMonthPerformanceSuccess(monthPerformanceBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

    /**
     * Monthly record for checkUser, delivered to onMonthRecordSuccess.
     */
    public void findMonthRecord(String checkUser) {

        // Follows the same flow as findMonthPerformance, with checkUser as the key. Each call
        // creates its own callback, so overlapping calls each report on their own.
        compositeDisposable.add(homeFragmentModel.findMonthRecord(checkUser, new BaseDataBridge.MonthRecordDataBridge() {
            @Override
            public void onSuccess(MonthRecordBean monthRecordBean) {

                homeFragmentView.onMonthRecordSuccess(monthRecordBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

    /**
     * Monthly publish data for publisher, delivered to onMonthPublishSuccess.
     */
    public void findMonthPublish(String publisher) {

        // publisher goes to the model unchanged; no null or empty check is made before the
        // request.
        compositeDisposable.add(homeFragmentModel.findMonthPublish(publisher, new BaseDataBridge.MonthPublishDataBridge() {
            @Override
            public void onSuccess(MonthPublishBean monthPublishBean) {

                homeFragmentView.onMonthPublishSuccess(monthPublishBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

    /**
     * Takes no arguments, so the model alone decides what banner data to load; the result goes to
     * onBannerSuccess.
     */
    public void requestBanner() {

        compositeDisposable.add(homeFragmentModel.requestBanner(new BaseDataBridge.BannerDataBridge() {
            @Override
            public void onSuccess(BannerBean bannerBean) {

                homeFragmentView.onBannerSuccess(bannerBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

    public void requestHomeNotification(NotificationBean notificationBean) {

        // The caller's NotificationBean carries the query and is handed over as is. The reply is a
        // different type, HomeNotificationBean, and goes to onHomeNotificationSuccess.
        compositeDisposable.add(homeFragmentModel.requestHomeNotification(notificationBean, new BaseDataBridge.HomeNotificationDataBridge() {
            @Override
            public void onSuccess(HomeNotificationBean homeNotificationBean) {

                homeFragmentView.onHomeNotificationSuccess(homeNotificationBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

    public void requestAttendanceThisMonth(AttendanceBean attendanceBean) {

        // The request and response types differ: an AttendanceBean goes in, and an
        // AttendanceThisMonthBean comes back to onAttendanceThisMonthSuccess.
        compositeDisposable.add(homeFragmentModel.requestAttendanceThisMonth(attendanceBean, new BaseDataBridge.AttendanceThisMonthDataBridge() {
            @Override
            public void onSuccess(AttendanceThisMonthBean attendanceThisMonthBean) {

                homeFragmentView.onAttendanceThisMonthSuccess(attendanceThisMonthBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);
            }
        }));

    }

    public void requestPersonnelAttendanceThisMonth(AttendancePersonnelBean attendancePersonnelBean) {

        // Per-person version of the monthly attendance request. It has its own bean types,
        // callback type and success method, so its results never reach
        // requestAttendanceThisMonth's success method.
        compositeDisposable.add(homeFragmentModel.requestPersonnelAttendanceThisMonth(attendancePersonnelBean, new BaseDataBridge.AttendancePersonnelThisMonthDataBridge() {
            @Override
            public void onSuccess(AttendancePersonnelThisMonthBean attendancePersonnelThisMonthBean) {

                homeFragmentView.onAttendancePersonnelThisMonthSuccess(attendancePersonnelThisMonthBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

    public void queryPermissionById(String employeeId) {

        // employeeId is forwarded unchanged. The permission result goes to
        // onQueryPermissionByIdSuccess, and the view decides what to do with it.
        compositeDisposable.add(homeFragmentModel.queryPermissionById(employeeId, new BaseDataBridge.QueryPermissionByIdDataBridge() {
            @Override
            public void onSuccess(QueryPermissionByIdBean queryPermissionByIdBean) {

                homeFragmentView.onQueryPermissionByIdSuccess(queryPermissionByIdBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

    public void getUndoBadge(String user) {

        // Fetches the badge data for user. Each repeated call sends a new request, and each
        // success calls onGetUndoBadgeSuccess again.
        compositeDisposable.add(homeFragmentModel.getUndoBadge(user, new BaseDataBridge.GetUndoBadgeDataBridge() {
            @Override
            public void onSuccess(GetUndoBadgeBean getUndoBadgeBean) {

                homeFragmentView.onGetUndoBadgeSuccess(getUndoBadgeBean);

            }

            @Override
            public void onError(String msg) {

                homeFragmentView.onError(msg);

            }
        }));

    }

}
