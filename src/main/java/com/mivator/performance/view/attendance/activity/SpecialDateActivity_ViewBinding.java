/*
 * Connects the back button, save text, tab layout and fragment container of the special date
 * screen to SpecialDateActivity's fields, and clears them on unbind.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class SpecialDateActivity_ViewBinding implements Unbinder {
  private SpecialDateActivity target;

  public SpecialDateActivity_ViewBinding(SpecialDateActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialDateActivity_ViewBinding(SpecialDateActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field.
    target.specialDateBack = Utils.findRequiredViewAsType(source, R.id.special_date_back, "field 'specialDateBack'", ImageView.class);
    target.specialDateSave = Utils.findRequiredViewAsType(source, R.id.special_date_save, "field 'specialDateSave'", TextView.class);
    target.specialDateTabLayout = Utils.findRequiredViewAsType(source, R.id.special_date_tabLayout, "field 'specialDateTabLayout'", TabLayout.class);
    target.specialDateFl = Utils.findRequiredViewAsType(source, R.id.special_date_fl, "field 'specialDateFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SpecialDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() throws at the check above.
    this.target = null;

    target.specialDateBack = null;
    target.specialDateSave = null;
    target.specialDateTabLayout = null;
    target.specialDateFl = null;
  }
}
