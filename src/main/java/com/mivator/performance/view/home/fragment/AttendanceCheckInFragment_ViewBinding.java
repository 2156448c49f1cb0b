/*
 * Connects a fragment's view fields to the views in an inflated layout using ButterKnife helpers.
 * The constructor looks up each id in the source view and assigns the result to a field on the
 * target fragment. unbind clears every one of those fields and drops the reference to the
 * fragment. Construction must come after the layout exists, and unbind may run only once per
 * binding.
 */
package com.mivator.performance.view.home.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NoScrollListView;

/**
 * Returned to the fragment as an Unbinder, so the fragment can release its views later.
 */
public class AttendanceCheckInFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
   */
  private AttendanceCheckInFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing from source or the
   * view is not of the given class. The quoted field text is used in that error message.
   */
  public AttendanceCheckInFragment_ViewBinding(AttendanceCheckInFragment target, View source) {
    this.target = target;

    target.tvFragmentAttendanceDate = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_date, "field 'tvFragmentAttendanceDate'", TextView.class);
    target.tvFragmentAttendanceText = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_text, "field 'tvFragmentAttendanceText'", TextView.class);
    target.ivFragmentAttendanceClose = Utils.findRequiredViewAsType(source, R.id.iv_fragment_attendance_close, "field 'ivFragmentAttendanceClose'", ImageView.class);
    // The field name says text view, but it is bound as a RelativeLayout, so the fragment must
    // declare it with that type.
    target.tvFragmentAttendanceTip = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_tip, "field 'tvFragmentAttendanceTip'", RelativeLayout.class);
    target.lvFragmentAttendanceEvent = Utils.findRequiredViewAsType(source, R.id.lv_fragment_attendance_event, "field 'lvFragmentAttendanceEvent'", NoScrollListView.class);
    target.lvFragmentAttendanceCardView = Utils.findRequiredViewAsType(source, R.id.lv_fragment_attendance_cardView, "field 'lvFragmentAttendanceCardView'", CardView.class);
    target.llFragmentAttendanceRecord = Utils.findRequiredViewAsType(source, R.id.ll_fragment_attendance_record, "field 'llFragmentAttendanceRecord'", LinearLayout.class);
    target.btnFragmentAttendanceCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_fragment_attendance_checkIn, "field 'btnFragmentAttendanceCheckIn'", Button.class);
    target.tvFragmentAttendanceAddress = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_address, "field 'tvFragmentAttendanceAddress'", TextView.class);
    target.tvFragmentAttendanceLocation = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_location, "field 'tvFragmentAttendanceLocation'", TextView.class);
    target.btnFragmentAttendanceCheckInRl = Utils.findRequiredViewAsType(source, R.id.btn_fragment_attendance_checkInRl, "field 'btnFragmentAttendanceCheckInRl'", RelativeLayout.class);
    target.fragmentAttendanceSetting = Utils.findRequiredViewAsType(source, R.id.fragment_attendance_setting, "field 'fragmentAttendanceSetting'", TextView.class);
    target.fragmentAttendanceNoSetting = Utils.findRequiredViewAsType(source, R.id.fragment_attendance_noSetting, "field 'fragmentAttendanceNoSetting'", RelativeLayout.class);
    // This field is bound to the icon id as an ImageView, despite its Text suffix.
    target.tvFragmentAttendanceWorkHourText = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_workHour_icon, "field 'tvFragmentAttendanceWorkHourText'", ImageView.class);
    target.tvFragmentAttendanceWorkHourDes = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_workHour_des, "field 'tvFragmentAttendanceWorkHourDes'", TextView.class);
    target.fragmentAttendanceNoCheckIn = Utils.findRequiredViewAsType(source, R.id.fragment_attendance_noCheckIn, "field 'fragmentAttendanceNoCheckIn'", RelativeLayout.class);
    target.llFragmentAttendancePanel = Utils.findRequiredViewAsType(source, R.id.ll_fragment_attendance_panel, "field 'llFragmentAttendancePanel'", LinearLayout.class);
    target.tvFragmentAttendanceDateLl = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_date_ll, "field 'tvFragmentAttendanceDateLl'", LinearLayout.class);
    target.ivFragmentBack = Utils.findRequiredViewAsType(source, R.id.iv_fragment_back, "field 'ivFragmentBack'", ImageView.class);
    target.tvFragmentAttendanceHelp = Utils.findRequiredViewAsType(source, R.id.tv_fragment_attendance_help, "field 'tvFragmentAttendanceHelp'", TextView.class);
    target.ibFragmentAttendanceHelpClose = Utils.findRequiredViewAsType(source, R.id.ib_fragment_attendance_help_close, "field 'ibFragmentAttendanceHelpClose'", ImageButton.class);
    // Last lookup; any extra view field the fragment needs must be added both here and in unbind.
    target.flFragmentAttendanceHelp = Utils.findRequiredViewAsType(source, R.id.fl_fragment_attendance_help, "field 'flFragmentAttendanceHelp'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceCheckInFragment target = this.target;
    // A second call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the fragment
    // even if a later step fails.
    this.target = null;

    // Nulling each field lets the old views be collected while the fragment lives on, and any
    // field left out here would keep its view alive.
    target.tvFragmentAttendanceDate = null;
    target.tvFragmentAttendanceText = null;
    target.ivFragmentAttendanceClose = null;
    target.tvFragmentAttendanceTip = null;
    target.lvFragmentAttendanceEvent = null;
    target.lvFragmentAttendanceCardView = null;
    target.llFragmentAttendanceRecord = null;
    target.btnFragmentAttendanceCheckIn = null;
    target.tvFragmentAttendanceAddress = null;
    target.tvFragmentAttendanceLocation = null;
    target.btnFragmentAttendanceCheckInRl = null;
    target.fragmentAttendanceSetting = null;
    target.fragmentAttendanceNoSetting = null;
    target.tvFragmentAttendanceWorkHourText = null;
    target.tvFragmentAttendanceWorkHourDes = null;
    target.fragmentAttendanceNoCheckIn = null;
    target.llFragmentAttendancePanel = null;
    target.tvFragmentAttendanceDateLl = null;
    target.ivFragmentBack = null;
    target.tvFragmentAttendanceHelp = null;
    target.ibFragmentAttendanceHelpClose = null;
    target.flFragmentAttendanceHelp = null;
  }
}
