/*
 * Connects each view field of ConfirmSchemeActivity to its view in the inflated layout and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view, and the two-argument one searches from any given root. The field description passed with
 * each lookup names the field when the view is missing or has the wrong type.
 */
package com.mivator.performance.view.scheme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ConfirmSchemeActivity_ViewBinding implements Unbinder {

    private ConfirmSchemeActivity target;

    public ConfirmSchemeActivity_ViewBinding(ConfirmSchemeActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmSchemeActivity_ViewBinding(ConfirmSchemeActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the field's declared type.
        target.text_scheme_cycle_input = Utils.findRequiredViewAsType(source, R.id.text_scheme_cycle_input, "field 'text_scheme_cycle_input'", TextView.class);
        target.spinner_scheme_cycle = Utils.findRequiredViewAsType(source, R.id.spinner_scheme_cycle, "field 'spinner_scheme_cycle'", Spinner.class);
        target.list_check_sheets = Utils.findRequiredViewAsType(source, R.id.list_check_sheets, "field 'list_check_sheets'", ListView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
        target.addCheckSheet = Utils.findRequiredViewAsType(source, R.id.button_check_sheet, "field 'addCheckSheet'", TextView.class);
        target.editSchemeName = Utils.findRequiredViewAsType(source, R.id.edit_scheme_name, "field 'editSchemeName'", EditText.class);
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBar_confirm_scheme, "field 'titleBarView'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        ConfirmSchemeActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, which marks this binding as used
        // up.
        this.target = null;

        target.text_scheme_cycle_input = null;
        target.spinner_scheme_cycle = null;
        target.list_check_sheets = null;
        target.confirmButton = null;
        target.addCheckSheet = null;
        target.editSchemeName = null;
        target.titleBarView = null;
    }
}
