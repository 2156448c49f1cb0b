/*
 * Wires the six @BindView fields of ConfirmSchemeFragment to their views in a given root. The
 * constructor looks each id up with Utils.findRequiredViewAsType, which fails if a view is absent
 * or of the wrong type. unbind then nulls the same fields and can be called only once.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class ConfirmSchemeFragment_ViewBinding implements Unbinder {
  private ConfirmSchemeFragment target;

  public ConfirmSchemeFragment_ViewBinding(ConfirmSchemeFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name so that a missing or mistyped view can be reported by
    // name.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.add_check_sheet_listView, "field 'expandableListView'", ExpandableListView.class);
    target.addCheckSheet = Utils.findRequiredViewAsType(source, R.id.button_check_sheet, "field 'addCheckSheet'", TextView.class);
    target.editSchemeName = Utils.findRequiredViewAsType(source, R.id.edit_scheme_name, "field 'editSchemeName'", EditText.class);
    target.addConfirmScheme = Utils.findRequiredViewAsType(source, R.id.add_confirm_scheme, "field 'addConfirmScheme'", TextView.class);
    target.confirmSchemeDate = Utils.findRequiredViewAsType(source, R.id.confirm_scheme_date, "field 'confirmSchemeDate'", RelativeLayout.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmSchemeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.addCheckSheet = null;
    target.editSchemeName = null;
    target.addConfirmScheme = null;
    target.confirmSchemeDate = null;
    target.confirmButton = null;
  }
}
