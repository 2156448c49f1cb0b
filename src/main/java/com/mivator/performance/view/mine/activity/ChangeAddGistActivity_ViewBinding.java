/*
 * Binds three views of the target activity's layout to its fields when constructed, and nulls
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument form accepts any root view.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ChangeAddGistActivity_ViewBinding implements Unbinder {
  private ChangeAddGistActivity target;

  public ChangeAddGistActivity_ViewBinding(ChangeAddGistActivity target) {
    // The decor view is the search root, so setContentView must already have run, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAddGistActivity_ViewBinding(ChangeAddGistActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_title, "field 'detailTitle'", TitleBarView.class);
    target.gistDetail = Utils.findRequiredViewAsType(source, R.id.change_check_module_gist_detail, "field 'gistDetail'", EditText.class);
    target.gistBot = Utils.findRequiredViewAsType(source, R.id.change_check_module_gist_bot, "field 'gistBot'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeAddGistActivity target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTitle = null;
    target.gistDetail = null;
    target.gistBot = null;
  }
}
