/*
 * Binds fifteen views of the check-list display layout into CheckModuleShowActivity: the title
 * bar, an editable name, a RecyclerView, a BamAutoLineList, several text views and a group of
 * department help views. The constructor finds each view by resource id under a root view and
 * casts it to its field type; unbind clears every field it set and can run only once per binding.
 */
package com.mivator.performance.view.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckModuleShowActivity_ViewBinding implements Unbinder {
  private CheckModuleShowActivity target;

  public CheckModuleShowActivity_ViewBinding(CheckModuleShowActivity target) {
    // With no root passed in, lookups go through the window's decor view, which works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CheckModuleShowActivity_ViewBinding(CheckModuleShowActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view has another type, so
    // every one of these ids must be in the layout.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_title, "field 'showTitle'", TitleBarView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_name, "field 'showName'", EditText.class);
    target.showPerson01 = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_person01, "field 'showPerson01'", TextView.class);
    target.showDesignate = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_designate, "field 'showDesignate'", RelativeLayout.class);
    target.showListView = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_listView, "field 'showListView'", RecyclerView.class);
    target.showPersonShow = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_person_show, "field 'showPersonShow'", BamAutoLineList.class);
    target.showPerson02 = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_person02, "field 'showPerson02'", TextView.class);
    // The field is bound to the id exactly as the layout names it; changing the id in either place
    // breaks this lookup.
    target.moduleBot = Utils.findRequiredViewAsType(source, R.id.edit_check_list_showedit_check_list_show_bot, "field 'moduleBot'", TextView.class);
    target.totalscore = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_totalscore, "field 'totalscore'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_person, "field 'person'", TextView.class);
    target.designates = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_designates, "field 'designates'", TextView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.edit_check_list_show_person_text, "field 'personText'", TextView.class);
    // These three views use add_department ids rather than edit_check_list_show ones, so the
    // layout has to include them too.
    target.departmentTips = Utils.findRequiredViewAsType(source, R.id.add_department_tips, "field 'departmentTips'", ImageView.class);
    target.departmentHelp = Utils.findRequiredViewAsType(source, R.id.add_department_help, "field 'departmentHelp'", RelativeLayout.class);
    target.departmentHelpClose = Utils.findRequiredViewAsType(source, R.id.add_department_help_close, "field 'departmentHelpClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckModuleShowActivity target = this.target;
    // A repeated unbind fails here since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.showTitle = null;
    target.showName = null;
    target.showPerson01 = null;
    target.showDesignate = null;
    target.showListView = null;
    target.showPersonShow = null;
    target.showPerson02 = null;
    target.moduleBot = null;
    target.totalscore = null;
    target.person = null;
    target.designates = null;
    target.personText = null;
    target.departmentTips = null;
    target.departmentHelp = null;
    target.departmentHelpClose = null;
  }
}
