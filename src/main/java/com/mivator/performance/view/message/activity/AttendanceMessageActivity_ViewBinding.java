/*
 * Looks up the three views of AttendanceMessageActivity by id and writes them straight into its
 * fields, and unbind() sets them back to null. ButterKnife.bind creates this binding. Each lookup
 * is required and fails when a view is missing or has another type, so the layout must be set
 * first.
 */
package com.mivator.performance.view.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class AttendanceMessageActivity_ViewBinding implements Unbinder {
  private AttendanceMessageActivity target;

  public AttendanceMessageActivity_ViewBinding(AttendanceMessageActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceMessageActivity_ViewBinding(AttendanceMessageActivity target, View source) {
    this.target = target;

    target.attendanceMessageBack = Utils.findRequiredViewAsType(source, R.id.attendance_message_back, "field 'attendanceMessageBack'", ImageView.class);
    target.attendanceMessageContent = Utils.findRequiredViewAsType(source, R.id.attendance_message_content, "field 'attendanceMessageContent'", RecyclerView.class);
    target.attendanceMessageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.attendance_message_refreshLayout, "field 'attendanceMessageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceMessageActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendanceMessageBack = null;
    target.attendanceMessageContent = null;
    target.attendanceMessageRefreshLayout = null;
  }
}
