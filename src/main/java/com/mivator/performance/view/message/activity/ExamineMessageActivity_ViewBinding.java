/*
 * Finds the three views of ExamineMessageActivity by id and writes them into its fields; unbind()
 * sets them back to null. Each lookup is required, so a missing view, or one of another type,
 * makes binding fail. For that reason the layout has to be set first.
 */
package com.mivator.performance.view.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class ExamineMessageActivity_ViewBinding implements Unbinder {
  private ExamineMessageActivity target;

  public ExamineMessageActivity_ViewBinding(ExamineMessageActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineMessageActivity_ViewBinding(ExamineMessageActivity target, View source) {
    this.target = target;

    target.examineMessageBack = Utils.findRequiredViewAsType(source, R.id.examine_message_back, "field 'examineMessageBack'", ImageView.class);
    target.examineMessageContent = Utils.findRequiredViewAsType(source, R.id.examine_message_content, "field 'examineMessageContent'", RecyclerView.class);
    target.examineMessageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.examine_message_refreshLayout, "field 'examineMessageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExamineMessageActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examineMessageBack = null;
    target.examineMessageContent = null;
    target.examineMessageRefreshLayout = null;
  }
}
