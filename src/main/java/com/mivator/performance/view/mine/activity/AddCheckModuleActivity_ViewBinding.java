/*
 * Looks up thirteen views in an AddCheckModuleActivity's layout by resource id and stores each in
 * the matching field of that activity, then sets those same fields back to null when unbind is
 * called. The one-argument constructor searches from the activity's window decor view, while the
 * two-argument one accepts any root view. Each binding object can be unbound only once.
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

public class AddCheckModuleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private AddCheckModuleActivity target;

  public AddCheckModuleActivity_ViewBinding(AddCheckModuleActivity target) {
    // The decor view is the top of the window's hierarchy, so every view added by setContentView
    // lies beneath it; this must run after the content view is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddCheckModuleActivity_ViewBinding(AddCheckModuleActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. The quoted
    // field name goes into the exception message if the view is missing or has another type, so a
    // layout lacking any of these ids stops construction at that field.
    target.addmoduleTitle = Utils.findRequiredViewAsType(source, R.id.add_check_module_title, "field 'addmoduleTitle'", TitleBarView.class);
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.add_check_module_name, "field 'moduleName'", EditText.class);
    target.modulePerson01 = Utils.findRequiredViewAsType(source, R.id.add_check_module_person01, "field 'modulePerson01'", TextView.class);
    target.modulePerson02 = Utils.findRequiredViewAsType(source, R.id.add_check_module_person02, "field 'modulePerson02'", TextView.class);
    target.moduleDesignate = Utils.findRequiredViewAsType(source, R.id.add_check_module_designate, "field 'moduleDesignate'", RelativeLayout.class);
    target.moduleScore = Utils.findRequiredViewAsType(source, R.id.add_check_module_score, "field 'moduleScore'", TextView.class);
    target.moduleBot = Utils.findRequiredViewAsType(source, R.id.add_check_module_bot, "field 'moduleBot'", TextView.class);
    target.personShow = Utils.findRequiredViewAsType(source, R.id.add_check_module_person_show, "field 'personShow'", BamAutoLineList.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.add_check_module_listView, "field 'listView'", NoScrollListView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.add_check_module_person_text, "field 'personText'", TextView.class);
    target.departmentTips = Utils.findRequiredViewAsType(source, R.id.new_check_module_tips, "field 'departmentTips'", ImageView.class);
    target.departmentHelpClose = Utils.findRequiredViewAsType(source, R.id.new_check_module_help_close, "field 'departmentHelpClose'", ImageView.class);
    target.departmentHelp = Utils.findRequiredViewAsType(source, R.id.new_check_module_help, "field 'departmentHelp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddCheckModuleActivity target = this.target;
    // A second call finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds references to any of the thirteen views.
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
