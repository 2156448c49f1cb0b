/*
 * Fills PerformanceManagementActivity's seven view fields from its layout and clears them on
 * unbind. Each lookup throws with the quoted field name if its id is missing, so the layout must
 * contain every id. The one-argument form searches the window's decor view.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PerformanceManagementActivity_ViewBinding implements Unbinder {
  private PerformanceManagementActivity target;

  public PerformanceManagementActivity_ViewBinding(PerformanceManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceManagementActivity_ViewBinding(PerformanceManagementActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_mine_title, "field 'title'", TitleBarView.class);
    target.mineComplianOnclick = Utils.findRequiredViewAsType(source, R.id.mine_complian_onclick, "field 'mineComplianOnclick'", RelativeLayout.class);
    target.checkListOnclick = Utils.findRequiredViewAsType(source, R.id.check_list_onclick, "field 'checkListOnclick'", RelativeLayout.class);
    target.checkSchemeOnclick = Utils.findRequiredViewAsType(source, R.id.check_scheme_onclick, "field 'checkSchemeOnclick'", RelativeLayout.class);
    target.fragmentMineAppeal = Utils.findRequiredViewAsType(source, R.id.fragment_mine_appeal, "field 'fragmentMineAppeal'", RelativeLayout.class);
    // The marker field is a plain View, so it is looked up without a type cast.
    target.yuanDian = Utils.findRequiredView(source, R.id.yuan_dian, "field 'yuanDian'");
    target.checkModuleOnclick = Utils.findRequiredViewAsType(source, R.id.check_module_onclick, "field 'checkModuleOnclick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields twice. After
    // unbind the activity no longer holds any of these views.
    PerformanceManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mineComplianOnclick = null;
    target.checkListOnclick = null;
    target.checkSchemeOnclick = null;
    target.fragmentMineAppeal = null;
    target.yuanDian = null;
    target.checkModuleOnclick = null;
  }
}
