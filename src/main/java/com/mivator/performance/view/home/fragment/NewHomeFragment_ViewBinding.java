/*
 * Binds twenty view fields of NewHomeFragment to views in its layout by id and releases them on
 * unbind. The bound views are a banner, a notification row, and five sections: personnel,
 * performance, attendance, work and journal. Each section has a title TextView, a RecyclerView and
 * a RelativeLayout container, all inside a NestedScrollView. Lookups fail at once when an id is
 * absent or has another type, and unbind clears the target first, so it can run only once.
 */
package com.mivator.performance.view.home.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; that null is the only record that the
   * bindings were cleared.
   */
  private NewHomeFragment target;

  /**
   * source must already contain every id below, otherwise the first missing one throws with its
   * field name and no later field is assigned.
   */
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // The notification row binds a single content TextView, the one named first, together with its
    // RelativeLayout container.
    target.fragmentHomeBanner = Utils.findRequiredViewAsType(source, R.id.fragment_home_banner, "field 'fragmentHomeBanner'", Banner.class);
    target.fragmentHomeNotificationContentFirst = Utils.findRequiredViewAsType(source, R.id.fragment_home_notification_content_first, "field 'fragmentHomeNotificationContentFirst'", TextView.class);
    target.fragmentHomeScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_home_scrollView, "field 'fragmentHomeScrollView'", NestedScrollView.class);
    target.fragmentHomeNotificationRl = Utils.findRequiredViewAsType(source, R.id.fragment_home_notification_rl, "field 'fragmentHomeNotificationRl'", RelativeLayout.class);
    // Personnel section: title, list and container; the performance, attendance, work and journal
    // sections below follow the same three-view pattern.
    target.fragmentHomePersonnelTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_personnel_title, "field 'fragmentHomePersonnelTitle'", TextView.class);
    target.fragmentHomePersonnelRv = Utils.findRequiredViewAsType(source, R.id.fragment_home_personnel_rv, "field 'fragmentHomePersonnelRv'", RecyclerView.class);
    target.fragmentHomePersonnelRl = Utils.findRequiredViewAsType(source, R.id.fragment_home_personnel_rl, "field 'fragmentHomePersonnelRl'", RelativeLayout.class);
    target.fragmentHomePerformanceTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_performance_title, "field 'fragmentHomePerformanceTitle'", TextView.class);
    target.fragmentHomePerformanceRv = Utils.findRequiredViewAsType(source, R.id.fragment_home_performance_rv, "field 'fragmentHomePerformanceRv'", RecyclerView.class);
    target.fragmentHomePerformanceRl = Utils.findRequiredViewAsType(source, R.id.fragment_home_performance_rl, "field 'fragmentHomePerformanceRl'", RelativeLayout.class);
    target.fragmentHomeAttendanceTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_attendance_title, "field 'fragmentHomeAttendanceTitle'", TextView.class);
    target.fragmentHomeAttendanceRv = Utils.findRequiredViewAsType(source, R.id.fragment_home_attendance_rv, "field 'fragmentHomeAttendanceRv'", RecyclerView.class);
    target.fragmentHomeAttendanceRl = Utils.findRequiredViewAsType(source, R.id.fragment_home_attendance_rl, "field 'fragmentHomeAttendanceRl'", RelativeLayout.class);
    target.fragmentHomeWorkTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_work_title, "field 'fragmentHomeWorkTitle'", TextView.class);
    target.fragmentHomeWorkRv = Utils.findRequiredViewAsType(source, R.id.fragment_home_work_rv, "field 'fragmentHomeWorkRv'", RecyclerView.class);
    target.fragmentHomeWorkRl = Utils.findRequiredViewAsType(source, R.id.fragment_home_work_rl, "field 'fragmentHomeWorkRl'", RelativeLayout.class);
    target.fragmentHomeJournalTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_journal_title, "field 'fragmentHomeJournalTitle'", TextView.class);
    target.fragmentHomeJournalRv = Utils.findRequiredViewAsType(source, R.id.fragment_home_journal_rv, "field 'fragmentHomeJournalRv'", RecyclerView.class);
    target.fragmentHomeJournalRl = Utils.findRequiredViewAsType(source, R.id.fragment_home_journal_rl, "field 'fragmentHomeJournalRl'", RelativeLayout.class);
    // The personnel section also binds an expand TextView, making it the only section with a
    // fourth view.
    target.fragmentHomePersonnelExpand = Utils.findRequiredViewAsType(source, R.id.fragment_home_personnel_expand, "field 'fragmentHomePersonnelExpand'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Throws on a second call instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so fragment code that can run after
    // unbind has to check these views for null.
    target.fragmentHomeBanner = null;
    target.fragmentHomeNotificationContentFirst = null;
    target.fragmentHomeScrollView = null;
    target.fragmentHomeNotificationRl = null;
    target.fragmentHomePersonnelTitle = null;
    target.fragmentHomePersonnelRv = null;
    target.fragmentHomePersonnelRl = null;
    target.fragmentHomePerformanceTitle = null;
    target.fragmentHomePerformanceRv = null;
    target.fragmentHomePerformanceRl = null;
    target.fragmentHomeAttendanceTitle = null;
    target.fragmentHomeAttendanceRv = null;
    target.fragmentHomeAttendanceRl = null;
    target.fragmentHomeWorkTitle = null;
    target.fragmentHomeWorkRv = null;
    target.fragmentHomeWorkRl = null;
    target.fragmentHomeJournalTitle = null;
    target.fragmentHomeJournalRv = null;
    target.fragmentHomeJournalRl = null;
    target.fragmentHomePersonnelExpand = null;
  }
}
