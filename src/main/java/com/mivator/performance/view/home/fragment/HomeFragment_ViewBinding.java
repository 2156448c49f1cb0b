/*
 * Connects HomeFragment's fields to views in its layout and clears them again. Those fields
 * include a banner, notification texts, a monthly list, a view pager with its point indicators and
 * a scroll view. The constructor resolves every field from source by id, and unbind nulls all of
 * them and may run only once. The field names and types used here must match HomeFragment's
 * declarations and the ids in the layout.
 */
package com.mivator.performance.view.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.SelfAdaptingViewPager;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Six fields use findRequiredView and receive a plain View with no class check: the notification
   * icon, the two month icons, the record point, yuanDian01 and yuanDian02. The rest use
   * findRequiredViewAsType, which also checks the class. Either lookup throws with the field
   * description when source lacks the id.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.fragmentHomeBanner = Utils.findRequiredViewAsType(source, R.id.fragment_home_banner, "field 'fragmentHomeBanner'", Banner.class);
    target.fragmentHomeNotificationIcon = Utils.findRequiredView(source, R.id.fragment_home_notification_icon, "field 'fragmentHomeNotificationIcon'");
    target.fragmentHomeAllNotification = Utils.findRequiredViewAsType(source, R.id.fragment_home_all_notification, "field 'fragmentHomeAllNotification'", TextView.class);
    target.fragmentHomeNotificationContentFirst = Utils.findRequiredViewAsType(source, R.id.fragment_home_notification_content_first, "field 'fragmentHomeNotificationContentFirst'", TextView.class);
    target.fragmentHomeNotificationContentSecond = Utils.findRequiredViewAsType(source, R.id.fragment_home_notification_content_second, "field 'fragmentHomeNotificationContentSecond'", TextView.class);
    target.fragmentHomeNotification = Utils.findRequiredViewAsType(source, R.id.fragment_home_notification, "field 'fragmentHomeNotification'", TextView.class);
    target.fragmentHomeMonthAttendanceIcon = Utils.findRequiredView(source, R.id.fragment_home_month_attendance_icon, "field 'fragmentHomeMonthAttendanceIcon'");
    target.fragmentHomeAllMonthAttendance = Utils.findRequiredViewAsType(source, R.id.fragment_home_all_month_attendance, "field 'fragmentHomeAllMonthAttendance'", TextView.class);
    // NoScrollListView and SelfAdaptingViewPager are the app's own widget classes; a view of any
    // other class under these ids fails the type check.
    target.fragmentHomeMonthListView = Utils.findRequiredViewAsType(source, R.id.fragment_home_month_listView, "field 'fragmentHomeMonthListView'", NoScrollListView.class);
    target.fragmentHomeMonthPerformanceIcon = Utils.findRequiredView(source, R.id.fragment_home_month_performance_icon, "field 'fragmentHomeMonthPerformanceIcon'");
    target.fragmentHomeAllMonthPerformance = Utils.findRequiredViewAsType(source, R.id.fragment_home_all_month_performance, "field 'fragmentHomeAllMonthPerformance'", TextView.class);
    target.fragmentHomeAllMonthPerformanceRecordViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_home_all_month_performance_record_viewPager, "field 'fragmentHomeAllMonthPerformanceRecordViewPager'", SelfAdaptingViewPager.class);
    target.fragmentHomeAllMonthPerformanceRecordPoints = Utils.findRequiredViewAsType(source, R.id.fragment_home_all_month_performance_record_points, "field 'fragmentHomeAllMonthPerformanceRecordPoints'", RelativeLayout.class);
    target.fragmentHomePerformance = Utils.findRequiredViewAsType(source, R.id.fragment_home_performance, "field 'fragmentHomePerformance'", TextView.class);
    target.fragmentHomeScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_home_scrollView, "field 'fragmentHomeScrollView'", ScrollView.class);
    target.fragmentHomeAllMonthPerformanceRecordPoint = Utils.findRequiredView(source, R.id.fragment_home_all_month_performance_record_point, "field 'fragmentHomeAllMonthPerformanceRecordPoint'");
    target.fragmentHomeAllMonthPerformanceRecordLlPoints = Utils.findRequiredViewAsType(source, R.id.fragment_home_all_month_performance_record_ll_points, "field 'fragmentHomeAllMonthPerformanceRecordLlPoints'", LinearLayout.class);
    target.yuanDian01 = Utils.findRequiredView(source, R.id.yuan_dian01, "field 'yuanDian01'");
    target.yuanDian02 = Utils.findRequiredView(source, R.id.yuan_dian02, "field 'yuanDian02'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind clears target and every field; any later call throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views of the destroyed layout. Any use of these fields
    // after unbind sees null until the next bind.
    target.fragmentHomeBanner = null;
    target.fragmentHomeNotificationIcon = null;
    target.fragmentHomeAllNotification = null;
    target.fragmentHomeNotificationContentFirst = null;
    target.fragmentHomeNotificationContentSecond = null;
    target.fragmentHomeNotification = null;
    target.fragmentHomeMonthAttendanceIcon = null;
    target.fragmentHomeAllMonthAttendance = null;
    target.fragmentHomeMonthListView = null;
    target.fragmentHomeMonthPerformanceIcon = null;
    target.fragmentHomeAllMonthPerformance = null;
    target.fragmentHomeAllMonthPerformanceRecordViewPager = null;
    target.fragmentHomeAllMonthPerformanceRecordPoints = null;
    target.fragmentHomePerformance = null;
    target.fragmentHomeScrollView = null;
    target.fragmentHomeAllMonthPerformanceRecordPoint = null;
    target.fragmentHomeAllMonthPerformanceRecordLlPoints = null;
    target.yuanDian01 = null;
    target.yuanDian02 = null;
  }
}
