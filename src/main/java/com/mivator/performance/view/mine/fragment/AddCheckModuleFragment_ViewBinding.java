/*
 * Connects AddCheckModuleFragment to its layout. The constructor looks up each required view in
 * the source view by id, checks its type and stores it in the matching fragment field. unbind()
 * reverses this by setting the same eight fields to null. The constructor needs the inflated
 * layout, and unbind() may run only once per binding.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.BamAutoLineList;

public class AddCheckModuleFragment_ViewBinding implements Unbinder {
  private AddCheckModuleFragment target;

  public AddCheckModuleFragment_ViewBinding(AddCheckModuleFragment target, View source) {
    this.target = target;

    // If a view is missing or has another type, findRequiredViewAsType throws, and its message
    // names the field.
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.add_check_module_name, "field 'moduleName'", EditText.class);
    target.modulePerson01 = Utils.findRequiredViewAsType(source, R.id.add_check_module_person01, "field 'modulePerson01'", TextView.class);
    target.modulePerson02 = Utils.findRequiredViewAsType(source, R.id.add_check_module_person02, "field 'modulePerson02'", TextView.class);
    target.moduleDesignate = Utils.findRequiredViewAsType(source, R.id.add_check_module_designate, "field 'moduleDesignate'", RelativeLayout.class);
    target.moduleScore = Utils.findRequiredViewAsType(source, R.id.add_check_module_score, "field 'moduleScore'", TextView.class);
    target.moduleBot = Utils.findRequiredViewAsType(source, R.id.add_check_module_bot, "field 'moduleBot'", TextView.class);
    target.personShow = Utils.findRequiredViewAsType(source, R.id.add_check_module_person_show, "field 'personShow'", BamAutoLineList.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.add_check_module_listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    AddCheckModuleFragment target = this.target;
    // Clearing target first makes a second unbind() throw IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleName = null;
    target.modulePerson01 = null;
    target.modulePerson02 = null;
    target.moduleDesignate = null;
    target.moduleScore = null;
    target.moduleBot = null;
    target.personShow = null;
    target.listView = null;
  }
}
