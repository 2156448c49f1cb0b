/*
 * Binds the title bar, gist editor and save button of ChangeCheckModuleGistActivity's layout to
 * its fields. On unbind it nulls them again. The three ids are the same ones its sibling binding
 * for ChangeAddGistActivity looks up.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ChangeCheckModuleGistActivity_ViewBinding implements Unbinder {
  private ChangeCheckModuleGistActivity target;

  public ChangeCheckModuleGistActivity_ViewBinding(ChangeCheckModuleGistActivity target) {
    // The decor view is searched, so this constructor is only valid after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCheckModuleGistActivity_ViewBinding(ChangeCheckModuleGistActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the found view cannot be cast to the requested
    // class.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_title, "field 'detailTitle'", TitleBarView.class);
    target.gistDetail = Utils.findRequiredViewAsType(source, R.id.change_check_module_gist_detail, "field 'gistDetail'", EditText.class);
    target.gistBot = Utils.findRequiredViewAsType(source, R.id.change_check_module_gist_bot, "field 'gistBot'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeCheckModuleGistActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTitle = null;
    target.gistDetail = null;
    target.gistBot = null;
  }
}
