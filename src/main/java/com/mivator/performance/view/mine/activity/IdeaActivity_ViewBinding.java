/*
 * Connects the four views of IdeaActivity to its fields. The constructor looks each id up under
 * the source view and casts it, and unbind clears the fields again. Binding must run after the
 * layout is set, since every lookup is required.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class IdeaActivity_ViewBinding implements Unbinder {
  private IdeaActivity target;

  public IdeaActivity_ViewBinding(IdeaActivity target) {
    // Uses the window's decor view as the root, so the views are searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public IdeaActivity_ViewBinding(IdeaActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.idea_fan_kui_title, "field 'title'", TitleBarView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.idea_fan_kui_detail, "field 'detail'", EditText.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.idea_fan_kui_head, "field 'head'", RelativeLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.idea_fan_kui_cancle, "field 'cancle'", TextView.class);
  }

  @Override
  public void unbind() {
    IdeaActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.detail = null;
    target.head = null;
    target.cancle = null;
  }
}
