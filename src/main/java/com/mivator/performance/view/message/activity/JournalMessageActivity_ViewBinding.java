/*
 * Fills the three view fields of JournalMessageActivity from the layout by id, and unbind() clears
 * them. The lookups are required, so a missing view, or a view of another type, makes binding
 * fail. The layout must therefore be set before binding runs.
 */
package com.mivator.performance.view.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class JournalMessageActivity_ViewBinding implements Unbinder {
  private JournalMessageActivity target;

  public JournalMessageActivity_ViewBinding(JournalMessageActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public JournalMessageActivity_ViewBinding(JournalMessageActivity target, View source) {
    this.target = target;

    target.journalMessageBack = Utils.findRequiredViewAsType(source, R.id.journal_message_back, "field 'journalMessageBack'", ImageView.class);
    target.journalMessageContent = Utils.findRequiredViewAsType(source, R.id.journal_message_content, "field 'journalMessageContent'", RecyclerView.class);
    target.journalMessageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.journal_message_refreshLayout, "field 'journalMessageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JournalMessageActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.journalMessageBack = null;
    target.journalMessageContent = null;
    target.journalMessageRefreshLayout = null;
  }
}
