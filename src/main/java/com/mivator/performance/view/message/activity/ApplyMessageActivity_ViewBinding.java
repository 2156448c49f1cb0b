/*
 * Binds ApplyMessageActivity's list, back button and refresh layout to views found in a layout,
 * and clears those three fields again on unbind. Each lookup throws if its id is missing or has
 * another view class.
 */
package com.mivator.performance.view.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class ApplyMessageActivity_ViewBinding implements Unbinder {
    private ApplyMessageActivity target;

    public ApplyMessageActivity_ViewBinding(ApplyMessageActivity target) {
        // Searches the window's decor view, which contains the layout set by setContentView, so
        // this constructor only finds the views after that call.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyMessageActivity_ViewBinding(ApplyMessageActivity target, View source) {
        this.target = target;

        target.applyMessageContent = Utils.findRequiredViewAsType(source, R.id.apply_message_content, "field 'applyMessageContent'", RecyclerView.class);
        target.applyMessageBack = Utils.findRequiredViewAsType(source, R.id.apply_message_back, "field 'applyMessageBack'", ImageView.class);
        target.applyMessageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.apply_message_refreshLayout, "field 'applyMessageRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ApplyMessageActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.applyMessageContent = null;
        target.applyMessageBack = null;
        target.applyMessageRefreshLayout = null;
    }
}
