/*
 * Connects the views in EditAddCheckModuleActivity's layout to that activity's package-visible
 * fields. The constructor looks up each id inside the given root and assigns it with a type check,
 * and any id that is absent throws right away. unbind sets the same fields to null and may be
 * called only once.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

public class EditAddCheckModuleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, and a null value tells a second unbind to fail.
   */
  private EditAddCheckModuleActivity target;

  public EditAddCheckModuleActivity_ViewBinding(EditAddCheckModuleActivity target) {
    // Searches from the window's decor view, which holds the layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddCheckModuleActivity_ViewBinding(EditAddCheckModuleActivity target, View source) {
    this.target = target;

    // The id here is add_check_module_title while the field is addmoduleTitle, so a change to the
    // id means searching by the id and not by the field name.
    target.addmoduleTitle = Utils.findRequiredViewAsType(source, R.id.add_check_module_title, "field 'addmoduleTitle'", TitleBarView.class);
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.add_check_module_name, "field 'moduleName'", EditText.class);
    target.modulePerson01 = Utils.findRequiredViewAsType(source, R.id.add_check_module_person01, "field 'modulePerson01'", TextView.class);
    target.modulePerson02 = Utils.findRequiredViewAsType(source, R.id.add_check_module_person02, "field 'modulePerson02'", TextView.class);
    target.moduleDesignate = Utils.findRequiredViewAsType(source, R.id.add_check_module_designate, "field 'moduleDesignate'", RelativeLayout.class);
    target.moduleScore = Utils.findRequiredViewAsType(source, R.id.add_check_module_score, "field 'moduleScore'", TextView.class);
    target.moduleBot = Utils.findRequiredViewAsType(source, R.id.add_check_module_bot, "field 'moduleBot'", TextView.class);
    // Typed lookups also cover the app's own widget classes, so a layout that declares another
    // class at this id fails at bind time.
    target.personShow = Utils.findRequiredViewAsType(source, R.id.add_check_module_person_show, "field 'personShow'", BamAutoLineList.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.add_check_module_listView, "field 'listView'", NoScrollListView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.add_check_module_person_text, "field 'personText'", TextView.class);
    // These three fields are bound from new_check_module_* ids even though the fields themselves
    // are named department*.
    target.departmentTips = Utils.findRequiredViewAsType(source, R.id.new_check_module_tips, "field 'departmentTips'", ImageView.class);
    target.departmentHelpClose = Utils.findRequiredViewAsType(source, R.id.new_check_module_help_close, "field 'departmentHelpClose'", ImageView.class);
    target.departmentHelp = Utils.findRequiredViewAsType(source, R.id.new_check_module_help, "field 'departmentHelp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditAddCheckModuleActivity target = this.target;
    // As in the other binding, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here matches one assignment in the constructor, so a new binding needs a
    // line in both places.
    target.addmoduleTitle = null;
    target.moduleName = null;
    target.modulePerson01 = null;
    target.modulePerson02 = null;
    target.moduleDesignate = null;
    target.moduleScore = null;
    target.moduleBot = null;
    target.personShow = null;
    target.listView = null;
    target.personText = null;
    target.departmentTips = null;
    target.departmentHelpClose = null;
    target.departmentHelp = null;
  }
}
