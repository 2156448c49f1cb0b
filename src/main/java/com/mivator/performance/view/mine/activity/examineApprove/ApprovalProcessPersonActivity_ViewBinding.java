/*
 * Binds the activity's four annotated view fields to views found by id under a root view, and sets
 * them back to null on unbind.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApprovalProcessPersonActivity_ViewBinding implements Unbinder {
    private ApprovalProcessPersonActivity target;

    @UiThread
    public ApprovalProcessPersonActivity_ViewBinding(ApprovalProcessPersonActivity target) {
        // With no root given, the window's decor view is searched, so every view in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalProcessPersonActivity_ViewBinding(ApprovalProcessPersonActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has a different
        // type; the quoted string names the field in that message.
        target.tahceTitle = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_title, "field 'tahceTitle'", TitleBarView.class);
        target.tahceZhu = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_zhu, "field 'tahceZhu'", TextView.class);
        target.tahceMember = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_member, "field 'tahceMember'", TextView.class);
        target.approvalProcessRole = Utils.findRequiredViewAsType(source, R.id.approval_process_role, "field 'approvalProcessRole'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalProcessPersonActivity target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.tahceTitle = null;
        target.tahceZhu = null;
        target.tahceMember = null;
        target.approvalProcessRole = null;
    }
}
