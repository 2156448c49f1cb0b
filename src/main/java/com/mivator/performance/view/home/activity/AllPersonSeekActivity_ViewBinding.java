/*
 * Wires six views of the activity's layout into its fields by resource id and clears them again on
 * unbind. The one-argument constructor looks them up under the window's decor view, so it must run
 * after the layout is set; the two-argument form searches any given root. Each lookup is required:
 * a missing view, or one of another type, fails with an exception that names the field. A second
 * unbind throws IllegalStateException.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;

public class AllPersonSeekActivity_ViewBinding implements Unbinder {
  private AllPersonSeekActivity target;

  public AllPersonSeekActivity_ViewBinding(AllPersonSeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllPersonSeekActivity_ViewBinding(AllPersonSeekActivity target, View source) {
    this.target = target;

    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.personnelLayout = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_layout, "field 'personnelLayout'", FrameLayout.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_edit_view, "field 'editView'", TextView.class);
  }

  @Override
  public void unbind() {
    AllPersonSeekActivity target = this.target;
    // The stored target is nulled before the fields are cleared, so this guard catches any
    // repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.personnelLayout = null;
    target.editView = null;
  }
}
