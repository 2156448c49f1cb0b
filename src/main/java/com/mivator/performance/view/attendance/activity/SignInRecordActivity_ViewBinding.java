/*
 * Connects the six views of the sign-in record screen to SignInRecordActivity's fields by id, and
 * clears them on unbind. The activity's click handlers and list updates rely on these fields being
 * set before initEvents and initData use them.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class SignInRecordActivity_ViewBinding implements Unbinder {
  private SignInRecordActivity target;

  public SignInRecordActivity_ViewBinding(SignInRecordActivity target) {
    // Searches from the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public SignInRecordActivity_ViewBinding(SignInRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field. A
    // layout change therefore fails at bind time rather than later.
    target.signInRecordBack = Utils.findRequiredViewAsType(source, R.id.sign_in_record_back, "field 'signInRecordBack'", ImageView.class);
    target.signInRecordLeftArrow = Utils.findRequiredViewAsType(source, R.id.sign_in_record_left_arrow, "field 'signInRecordLeftArrow'", ImageView.class);
    target.signInRecordDate = Utils.findRequiredViewAsType(source, R.id.sign_in_record_date, "field 'signInRecordDate'", TextView.class);
    target.signInRecordRightArrow = Utils.findRequiredViewAsType(source, R.id.sign_in_record_right_arrow, "field 'signInRecordRightArrow'", ImageView.class);
    target.signInRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_in_record_recyclerView, "field 'signInRecordRecyclerView'", RecyclerView.class);
    target.signInRecordEmpty = Utils.findRequiredViewAsType(source, R.id.sign_in_record_empty, "field 'signInRecordEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() hits the check above and
    // throws instead of running again.
    this.target = null;

    target.signInRecordBack = null;
    target.signInRecordLeftArrow = null;
    target.signInRecordDate = null;
    target.signInRecordRightArrow = null;
    target.signInRecordRecyclerView = null;
    target.signInRecordEmpty = null;
  }
}
