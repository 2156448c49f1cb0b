/*
 * Fills NotificationListActivity's recycler list and back image from the layout, and sets both
 * back to null on unbind.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

/**
 * Binds NotificationListActivity's list and back button from its layout and clears them on unbind.
 */
public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    // The decor view is used as the search root because it contains every view of the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, so the field is never left
    // null after construction.
    target.notificationList = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'notificationList'", RecyclerView.class);
    target.notificationListBack = Utils.findRequiredViewAsType(source, R.id.notification_list_back, "field 'notificationListBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListActivity target = this.target;
    // Refuses a second unbind, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationList = null;
    target.notificationListBack = null;
  }
}
