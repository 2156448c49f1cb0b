/*
 * Binds the ten views of the approval-step screen into fields of ApprovalProcessTacheActivity and
 * clears them again. A constructor looks each view up by id under a root view and casts it to the
 * field's type. unbind later nulls every field and detaches the target, and it may run only once
 * per binding.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApprovalProcessTacheActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind knows which object to clear; it is null once unbind has run.
     */
    private ApprovalProcessTacheActivity target;

    public ApprovalProcessTacheActivity_ViewBinding(ApprovalProcessTacheActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalProcessTacheActivity_ViewBinding(ApprovalProcessTacheActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is of another type; the
        // quoted text names the field in that error.
        target.tahceTitle = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_title, "field 'tahceTitle'", TitleBarView.class);
        target.tahceEdit = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_edit, "field 'tahceEdit'", EditText.class);
        target.roleRight = Utils.findRequiredViewAsType(source, R.id.charge_role_right, "field 'roleRight'", TextView.class);
        target.tahceRel = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_rel, "field 'tahceRel'", RelativeLayout.class);
        target.roleRights = Utils.findRequiredViewAsType(source, R.id.charge_role_rights, "field 'roleRights'", TextView.class);
        target.processTahceRels = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_rels, "field 'processTahceRels'", RelativeLayout.class);
        target.relText = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_rel_text, "field 'relText'", TextView.class);
        target.relsText = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_rels_text, "field 'relsText'", TextView.class);
        target.tahceMain = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_main, "field 'tahceMain'", LinearLayout.class);
        target.tahceDelete = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_delete, "field 'tahceDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        ApprovalProcessTacheActivity target = this.target;
        // A second call finds target already null and fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tahceTitle = null;
        target.tahceEdit = null;
        target.roleRight = null;
        target.tahceRel = null;
        target.roleRights = null;
        target.processTahceRels = null;
        target.relText = null;
        target.relsText = null;
        target.tahceMain = null;
        target.tahceDelete = null;
    }
}
