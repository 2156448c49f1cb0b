/*
 * Connects SecretaryActivity's five view fields to views found by id in a source view, and sets
 * them back to null on unbind. Each lookup fails with an exception naming the field when the id is
 * missing or the view has another type. The activity must not use these fields after unbind.
 */
package com.mivator.performance.view.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class SecretaryActivity_ViewBinding implements Unbinder {
  private SecretaryActivity target;

  public SecretaryActivity_ViewBinding(SecretaryActivity target) {
    // Looks up views under the window's decor view, which holds content only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public SecretaryActivity_ViewBinding(SecretaryActivity target, View source) {
    this.target = target;

    target.secretaryContent = Utils.findRequiredViewAsType(source, R.id.secretary_content, "field 'secretaryContent'", RecyclerView.class);
    target.secretaryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.secretary_refreshLayout, "field 'secretaryRefreshLayout'", SmartRefreshLayout.class);
    target.secretaryInputEdit = Utils.findRequiredViewAsType(source, R.id.secretary_input_edit, "field 'secretaryInputEdit'", EditText.class);
    target.secretaryMessageSend = Utils.findRequiredViewAsType(source, R.id.secretary_message_send, "field 'secretaryMessageSend'", Button.class);
    // The title bar is a TitleBarView, so the layout must use that class for this id or the cast
    // check fails.
    target.secretaryTitleBar = Utils.findRequiredViewAsType(source, R.id.secretary_titleBar, "field 'secretaryTitleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    SecretaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw "Bindings already cleared." instead of
    // nulling the fields again.
    this.target = null;

    target.secretaryContent = null;
    target.secretaryRefreshLayout = null;
    target.secretaryInputEdit = null;
    target.secretaryMessageSend = null;
    target.secretaryTitleBar = null;
  }
}
