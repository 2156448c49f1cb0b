/*
 * Binds the title bar, appeal text box, submit button, module picker row and gist list of a
 * ShengSuActivity from its view tree, and releases them on unbind. Each lookup requires the id to
 * exist with the matching widget type; otherwise binding throws. unbind nulls the activity
 * reference before its fields, so it works once per binding.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ShengSuActivity_ViewBinding implements Unbinder {
  private ShengSuActivity target;

  public ShengSuActivity_ViewBinding(ShengSuActivity target) {
    // The one-argument form searches from the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShengSuActivity_ViewBinding(ShengSuActivity target, View source) {
    // Keeps the activity so that unbind can later null the same fields.
    this.target = target;

    target.shengSuTitle = Utils.findRequiredViewAsType(source, R.id.sheng_su_title, "field 'shengSuTitle'", TitleBarView.class);
    target.shengSuEdit = Utils.findRequiredViewAsType(source, R.id.sheng_su_edit, "field 'shengSuEdit'", EditText.class);
    target.shengSuBot = Utils.findRequiredViewAsType(source, R.id.sheng_su_bot, "field 'shengSuBot'", Button.class);
    target.shengSuDesignate = Utils.findRequiredViewAsType(source, R.id.sheng_su_designate, "field 'shengSuDesignate'", RelativeLayout.class);
    target.shengSuGistList = Utils.findRequiredViewAsType(source, R.id.sheng_su_gist_list, "field 'shengSuGistList'", ListView.class);
  }

  @Override
  public void unbind() {
    ShengSuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shengSuTitle = null;
    target.shengSuEdit = null;
    target.shengSuBot = null;
    target.shengSuDesignate = null;
    target.shengSuGistList = null;
  }
}
