/*
 * Binds the announcement screen's back button, submit text and the title and content edit fields
 * to the activity's fields by id, and nulls them on unbind. Lookups are required, so a layout
 * lacking any of the four ids, or holding a different view type there, makes construction fail
 * with an exception naming the field.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class AnnounceNotificationActivity_ViewBinding implements Unbinder {
  private AnnounceNotificationActivity target;

  /**
   * Searches from the window's decor view, which finds the views only once the activity's content
   * has been set.
   */
  public AnnounceNotificationActivity_ViewBinding(AnnounceNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnounceNotificationActivity_ViewBinding(AnnounceNotificationActivity target,
      View source) {
    this.target = target;

    target.announceNotificationBack = Utils.findRequiredViewAsType(source, R.id.announce_notification_back, "field 'announceNotificationBack'", ImageView.class);
    target.announceNotificationSubmit = Utils.findRequiredViewAsType(source, R.id.announce_notification_submit, "field 'announceNotificationSubmit'", TextView.class);
    target.announceNotificationTitle = Utils.findRequiredViewAsType(source, R.id.announce_notification_title, "field 'announceNotificationTitle'", EditText.class);
    target.announceNotificationContent = Utils.findRequiredViewAsType(source, R.id.announce_notification_content, "field 'announceNotificationContent'", EditText.class);
  }

  @Override
  public void unbind() {
    AnnounceNotificationActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announceNotificationBack = null;
    target.announceNotificationSubmit = null;
    target.announceNotificationTitle = null;
    target.announceNotificationContent = null;
  }
}
