/*
 * Fills AttendanceManagementActivity's view fields from its layout when constructed and nulls them
 * again in unbind. Each lookup is by id and fails at once if the view is missing or of another
 * type. The binding holds its activity only between construction and unbind, and unbind may run
 * only once.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

/**
 * Binds AttendanceManagementActivity's view fields from its layout and clears them again on unbind.
 */
public class AttendanceManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the fields are already cleared.
   */
  private AttendanceManagementActivity target;

  @UiThread
  public AttendanceManagementActivity_ViewBinding(AttendanceManagementActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceManagementActivity_ViewBinding(AttendanceManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the layout or the view cannot be cast to
    // the class given; the quoted field name appears in that message. These first lookups cover
    // the header: the back button and the settings entry.
    target.checkInBack = Utils.findRequiredViewAsType(source, R.id.checkInBack, "field 'checkInBack'", ImageView.class);
    target.checkInSetting = Utils.findRequiredViewAsType(source, R.id.checkInSetting, "field 'checkInSetting'", TextView.class);
    // The tab bar that switches the screen between its views.
    target.checkInTabLayout = Utils.findRequiredViewAsType(source, R.id.checkInTabLayout, "field 'checkInTabLayout'", TabLayout.class);
    // Day navigation: the arrows step through days, and the date and weekday labels show the
    // current one.
    target.checkInLeftArrow = Utils.findRequiredViewAsType(source, R.id.checkInLeftArrow, "field 'checkInLeftArrow'", ImageView.class);
    target.checkInRightArrow = Utils.findRequiredViewAsType(source, R.id.checkInRightArrow, "field 'checkInRightArrow'", ImageView.class);
    target.checkInDate = Utils.findRequiredViewAsType(source, R.id.checkInDate, "field 'checkInDate'", TextView.class);
    target.checkInWeek = Utils.findRequiredViewAsType(source, R.id.checkInWeek, "field 'checkInWeek'", TextView.class);
    // The list of check-in records, followed by the row that holds the day navigation.
    target.checkInListView = Utils.findRequiredViewAsType(source, R.id.checkInListView, "field 'checkInListView'", ListView.class);
    target.checkInDayRl = Utils.findRequiredViewAsType(source, R.id.checkInDayRl, "field 'checkInDayRl'", RelativeLayout.class);
    // Month navigation, with its label, row and two arrows.
    target.checkInMonthDate = Utils.findRequiredViewAsType(source, R.id.checkInMonthDate, "field 'checkInMonthDate'", TextView.class);
    target.checkInMonthRl = Utils.findRequiredViewAsType(source, R.id.checkInMonthRl, "field 'checkInMonthRl'", RelativeLayout.class);
    target.checkInMonthLeftArrow = Utils.findRequiredViewAsType(source, R.id.checkInMonthLeftArrow, "field 'checkInMonthLeftArrow'", ImageView.class);
    target.checkInRightMonthArrow = Utils.findRequiredViewAsType(source, R.id.checkInRightMonthArrow, "field 'checkInRightMonthArrow'", ImageView.class);
    // The date range: from and to labels, a separator and a search action inside their own row.
    target.checkInMoreFrom = Utils.findRequiredViewAsType(source, R.id.checkInMoreFrom, "field 'checkInMoreFrom'", TextView.class);
    target.checkInMoreTo = Utils.findRequiredViewAsType(source, R.id.checkInMoreTo, "field 'checkInMoreTo'", TextView.class);
    // findRequiredView returns a plain View, so the separator lines may be any view class.
    target.checkInMoreLine = Utils.findRequiredView(source, R.id.checkInMoreLine, "field 'checkInMoreLine'");
    target.checkInMoreSearch = Utils.findRequiredViewAsType(source, R.id.checkInMoreSearch, "field 'checkInMoreSearch'", TextView.class);
    target.checkInMoreDayOrMonthRl = Utils.findRequiredViewAsType(source, R.id.checkInMoreDayOrMonthRl, "field 'checkInMoreDayOrMonthRl'", RelativeLayout.class);
    // The statistics entry and the panel it belongs to.
    target.checkInStatistics = Utils.findRequiredViewAsType(source, R.id.checkInStatistics, "field 'checkInStatistics'", TextView.class);
    target.checkInStatisticsPanelLl = Utils.findRequiredViewAsType(source, R.id.checkInStatisticsPanelLl, "field 'checkInStatisticsPanelLl'", LinearLayout.class);
    // The first row of the settings panel, about the person, with icon, title, separator,
    // description, value and a tappable container.
    target.checkInPersonIcon = Utils.findRequiredViewAsType(source, R.id.checkInPersonIcon, "field 'checkInPersonIcon'", ImageView.class);
    target.checkInPersonText = Utils.findRequiredViewAsType(source, R.id.checkInPersonText, "field 'checkInPersonText'", TextView.class);
    target.checkInPersonLine = Utils.findRequiredView(source, R.id.checkInPersonLine, "field 'checkInPersonLine'");
    target.checkInPersonDes = Utils.findRequiredViewAsType(source, R.id.checkInPersonDes, "field 'checkInPersonDes'", TextView.class);
    target.checkInPerson = Utils.findRequiredViewAsType(source, R.id.checkInPerson, "field 'checkInPerson'", TextView.class);
    target.checkInPersonChooseRl = Utils.findRequiredViewAsType(source, R.id.checkInPersonChooseRl, "field 'checkInPersonChooseRl'", RelativeLayout.class);
    // The second row, about the check-in range; it also has a distance label.
    target.checkInScopeIcon = Utils.findRequiredViewAsType(source, R.id.checkInScopeIcon, "field 'checkInScopeIcon'", ImageView.class);
    target.checkInScopeText = Utils.findRequiredViewAsType(source, R.id.checkInScopeText, "field 'checkInScopeText'", TextView.class);
    target.checkInScopeLine = Utils.findRequiredView(source, R.id.checkInScopeLine, "field 'checkInScopeLine'");
    target.checkInScopeDes = Utils.findRequiredViewAsType(source, R.id.checkInScopeDes, "field 'checkInScopeDes'", TextView.class);
    target.checkInScope = Utils.findRequiredViewAsType(source, R.id.checkInScope, "field 'checkInScope'", TextView.class);
    target.checkInDistance = Utils.findRequiredViewAsType(source, R.id.checkInDistance, "field 'checkInDistance'", TextView.class);
    target.checkInScopeChooseRl = Utils.findRequiredViewAsType(source, R.id.checkInScopeChooseRl, "field 'checkInScopeChooseRl'", RelativeLayout.class);
    // The third row, about check-in time, built like the person row.
    target.checkInTimeIcon = Utils.findRequiredViewAsType(source, R.id.checkInTimeIcon, "field 'checkInTimeIcon'", ImageView.class);
    target.checkInTimeText = Utils.findRequiredViewAsType(source, R.id.checkInTimeText, "field 'checkInTimeText'", TextView.class);
    target.checkInTimeLine = Utils.findRequiredView(source, R.id.checkInTimeLine, "field 'checkInTimeLine'");
    target.checkInTimeDes = Utils.findRequiredViewAsType(source, R.id.checkInTimeDes, "field 'checkInTimeDes'", TextView.class);
    target.checkInTime = Utils.findRequiredViewAsType(source, R.id.checkInTime, "field 'checkInTime'", TextView.class);
    target.checkInTimeChooseRl = Utils.findRequiredViewAsType(source, R.id.checkInTimeChooseRl, "field 'checkInTimeChooseRl'", RelativeLayout.class);
    // The container that holds the three settings rows.
    target.checkInSettingPanelLl = Utils.findRequiredViewAsType(source, R.id.checkInSettingPanelLl, "field 'checkInSettingPanelLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceManagementActivity target = this.target;
    // A second unbind fails here, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity alive.
    this.target = null;

    // Each field is nulled so that the activity no longer holds views from its layout after
    // unbind.
    target.checkInBack = null;
    target.checkInSetting = null;
    target.checkInTabLayout = null;
    target.checkInLeftArrow = null;
    target.checkInRightArrow = null;
    target.checkInDate = null;
    target.checkInWeek = null;
    target.checkInListView = null;
    target.checkInDayRl = null;
    target.checkInMonthDate = null;
    target.checkInMonthRl = null;
    target.checkInMonthLeftArrow = null;
    target.checkInRightMonthArrow = null;
    target.checkInMoreFrom = null;
    target.checkInMoreTo = null;
    target.checkInMoreLine = null;
    target.checkInMoreSearch = null;
    target.checkInMoreDayOrMonthRl = null;
    target.checkInStatistics = null;
    target.checkInStatisticsPanelLl = null;
    target.checkInPersonIcon = null;
    target.checkInPersonText = null;
    target.checkInPersonLine = null;
    target.checkInPersonDes = null;
    target.checkInPerson = null;
    target.checkInPersonChooseRl = null;
    target.checkInScopeIcon = null;
    target.checkInScopeText = null;
    target.checkInScopeLine = null;
    target.checkInScopeDes = null;
    target.checkInScope = null;
    target.checkInDistance = null;
    target.checkInScopeChooseRl = null;
    target.checkInTimeIcon = null;
    target.checkInTimeText = null;
    target.checkInTimeLine = null;
    target.checkInTimeDes = null;
    target.checkInTime = null;
    target.checkInTimeChooseRl = null;
    target.checkInSettingPanelLl = null;
  }
}
