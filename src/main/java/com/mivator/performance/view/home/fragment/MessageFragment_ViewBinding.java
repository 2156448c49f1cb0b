package com.mivator.performance.view.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * Fills MessageFragment's title bar and list from the inflated layout. Each lookup throws if the
 * id is missing or the view has another type.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_message_title, "field 'title'", TitleBarView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.fragment_message_list, "field 'listContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listContent = null;
  }
}
