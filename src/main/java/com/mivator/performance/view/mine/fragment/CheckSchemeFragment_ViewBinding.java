/*
 * Connects CheckSchemeFragment's view fields to the widgets in a given view tree and later clears
 * them. The constructor looks up each id in source, checks its type and stores it on the target.
 * unbind drops the target reference and nulls the same six fields, and it may be called only once
 * per binding.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckSchemeFragment_ViewBinding implements Unbinder {
  private CheckSchemeFragment target;

  public CheckSchemeFragment_ViewBinding(CheckSchemeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the described field if the id is absent from source
    // or the view has the wrong type, so a layout missing any of these widgets cannot be bound.
    target.check_scheme_list = Utils.findRequiredViewAsType(source, R.id.check_scheme_list, "field 'check_scheme_list'", ExpandableListView.class);
    // emptyView is stored as a plain View, so only its presence is checked.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.addCheckScheme = Utils.findRequiredViewAsType(source, R.id.add_check_scheme, "field 'addCheckScheme'", TextView.class);
    target.checkSchemeTips = Utils.findRequiredViewAsType(source, R.id.check_scheme_tips, "field 'checkSchemeTips'", ImageView.class);
    target.checkSchemeClose = Utils.findRequiredViewAsType(source, R.id.check_scheme_close, "field 'checkSchemeClose'", ImageView.class);
    target.checkSchemeHelp = Utils.findRequiredViewAsType(source, R.id.check_scheme_help, "field 'checkSchemeHelp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckSchemeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.check_scheme_list = null;
    target.emptyView = null;
    target.addCheckScheme = null;
    target.checkSchemeTips = null;
    target.checkSchemeClose = null;
    target.checkSchemeHelp = null;
  }
}
