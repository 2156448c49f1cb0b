/*
 * Looks up the views of the application detail layout by id and stores each in the matching
 * ApplyEvectionDetailActivity field, then clears them again on unbind. The one-argument
 * constructor searches from the window's decor view, so it only works once the content view has
 * been set. unbind can run once: it drops the activity reference and nulls every field the
 * constructor filled.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

public class ApplyEvectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind nulls it, so a second unbind call can be
   * detected.
   */
  private ApplyEvectionDetailActivity target;

  public ApplyEvectionDetailActivity_ViewBinding(ApplyEvectionDetailActivity target) {
    // Searching from the decor view covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyEvectionDetailActivity_ViewBinding(ApplyEvectionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view has
    // another class. The quoted text names the field in that error. The constructor assigns all
    // fourteen fields.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_title, "field 'detailTitle'", TitleBarView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_text, "field 'detailText'", TextView.class);
    target.states = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_states, "field 'states'", TextView.class);
    target.detailForm = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_form, "field 'detailForm'", TextView.class);
    target.detailVehicle = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_vehicle, "field 'detailVehicle'", TextView.class);
    target.detailGoReturn = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_go_return, "field 'detailGoReturn'", TextView.class);
    target.detailCity = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_city, "field 'detailCity'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_time, "field 'detailTime'", TextView.class);
    target.detailTime01 = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_time01, "field 'detailTime01'", TextView.class);
    target.detailTime02 = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_time02, "field 'detailTime02'", TextView.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_rel01, "field 'rel01'", RelativeLayout.class);
    // listView must be a NoScrollListView and cheXiao a LinearLayout, because the activity sets an
    // adapter on the list and a click listener on the revoke button.
    target.listView = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_listView, "field 'listView'", NoScrollListView.class);
    target.cheXiao = Utils.findRequiredViewAsType(source, R.id.apply_evection_detail_che_xiao, "field 'cheXiao'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.apply_evection_scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ApplyEvectionDetailActivity target = this.target;
    // A repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so the activity no longer holds the views
    // and later accesses see null.
    target.detailTitle = null;
    target.detailText = null;
    target.states = null;
    target.detailForm = null;
    target.detailVehicle = null;
    target.detailGoReturn = null;
    target.detailCity = null;
    target.detailTime = null;
    target.detailTime01 = null;
    target.detailTime02 = null;
    target.rel01 = null;
    target.listView = null;
    target.cheXiao = null;
    target.scrollView = null;
  }
}
