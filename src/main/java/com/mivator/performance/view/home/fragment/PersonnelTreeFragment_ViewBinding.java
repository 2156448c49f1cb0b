/*
 * Binds views from a fragment's layout to that fragment's fields, and clears them again. The
 * constructor finds fourteen views by id under the given root and writes each one straight into a
 * fragment field. unbind then sets the same fields to null and drops the fragment reference, so
 * the two must be called in that order and unbind only once.
 */
package com.mivator.performance.view.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PersonnelTreeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; it becomes null after unbind, which marks the
   * binding as used up.
   */
  private PersonnelTreeFragment target;

  /**
   * source is the fragment's inflated root, and every lookup searches under it, so it must already
   * contain all fourteen ids.
   */
  public PersonnelTreeFragment_ViewBinding(PersonnelTreeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view is
    // not of the given class. A layout edit that drops or retypes one of these views therefore
    // fails here, not later as a null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_fragment_personnel_title, "field 'titleBar'", TitleBarView.class);
    target.personnelEdit = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_edit, "field 'personnelEdit'", SearchView.class);
    target.seekText = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_seek_text, "field 'seekText'", TextView.class);
    target.personnelLin = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_lin, "field 'personnelLin'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view class may sit under this id.
    target.titleBarFragmentPersonnelView = Utils.findRequiredView(source, R.id.titleBar_fragment_personnel_view, "field 'titleBarFragmentPersonnelView'");
    target.expandableFragmentPersonnelEditView = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_edit_view, "field 'expandableFragmentPersonnelEditView'", TextView.class);
    target.expandableFragmentPersonnelSearch = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_search, "field 'expandableFragmentPersonnelSearch'", RelativeLayout.class);
    target.treeRootLayout = Utils.findRequiredViewAsType(source, R.id.tree_root_layout, "field 'treeRootLayout'", RelativeLayout.class);
    target.createCompany = Utils.findRequiredViewAsType(source, R.id.createCompany, "field 'createCompany'", Button.class);
    target.noTreeLayout = Utils.findRequiredViewAsType(source, R.id.no_tree_layout, "field 'noTreeLayout'", RelativeLayout.class);
    target.noTreeIcon = Utils.findRequiredViewAsType(source, R.id.no_tree_icon, "field 'noTreeIcon'", ImageView.class);
    target.noTreeText = Utils.findRequiredViewAsType(source, R.id.no_tree_text, "field 'noTreeText'", TextView.class);
    target.joinCompany = Utils.findRequiredViewAsType(source, R.id.joinCompany, "field 'joinCompany'", Button.class);
    target.treeRootTip = Utils.findRequiredViewAsType(source, R.id.tree_root_tip, "field 'treeRootTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonnelTreeFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.personnelEdit = null;
    target.seekText = null;
    target.personnelLin = null;
    target.titleBarFragmentPersonnelView = null;
    target.expandableFragmentPersonnelEditView = null;
    target.expandableFragmentPersonnelSearch = null;
    target.treeRootLayout = null;
    target.createCompany = null;
    target.noTreeLayout = null;
    target.noTreeIcon = null;
    target.noTreeText = null;
    target.joinCompany = null;
    target.treeRootTip = null;
  }
}
