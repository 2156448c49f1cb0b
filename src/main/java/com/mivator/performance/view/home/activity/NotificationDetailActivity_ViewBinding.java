/*
 * Fills NotificationDetailActivity's back button and its title, name, time and content texts from
 * the layout, and clears them again on unbind.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

/**
 * Binds NotificationDetailActivity's back button and texts from its layout and clears them on unbind.
 */
public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    // With no root given, the search starts at the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    // If a lookup finds no view with that id, or a view of another class, it throws at once, so a
    // layout change shows up when the screen opens.
    target.notificationDetailBack = Utils.findRequiredViewAsType(source, R.id.notification_detail_back, "field 'notificationDetailBack'", ImageView.class);
    target.notificationDetailTitle = Utils.findRequiredViewAsType(source, R.id.notification_detail_title, "field 'notificationDetailTitle'", TextView.class);
    target.notificationDetailName = Utils.findRequiredViewAsType(source, R.id.notification_detail_name, "field 'notificationDetailName'", TextView.class);
    target.notificationDetailTime = Utils.findRequiredViewAsType(source, R.id.notification_detail_time, "field 'notificationDetailTime'", TextView.class);
    target.notificationDetailContent = Utils.findRequiredViewAsType(source, R.id.notification_detail_content, "field 'notificationDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // Unbinding twice is refused: the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped first, so the binding does not keep the closed
    // screen alive.
    this.target = null;

    target.notificationDetailBack = null;
    target.notificationDetailTitle = null;
    target.notificationDetailName = null;
    target.notificationDetailTime = null;
    target.notificationDetailContent = null;
  }
}
