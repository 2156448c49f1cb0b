/*
 * Connects ChargePersonActivity's two check-mark views and two row views to the layout inflated in
 * its onCreateView, where ButterKnife.bind creates this binding. unbind releases them again.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class ChargePersonActivity_ViewBinding implements Unbinder {
    private ChargePersonActivity target;

    /**
     * source is the fragment's cached rootView. A missing id or a wrong view type makes the
     * required lookup throw, with the field named in the message.
     */
    public ChargePersonActivity_ViewBinding(ChargePersonActivity target, View source) {
        this.target = target;

        target.chargePersonRight = Utils.findRequiredViewAsType(source, R.id.charge_person_right, "field 'chargePersonRight'", TextView.class);
        target.chargePersonRel = Utils.findRequiredViewAsType(source, R.id.charge_person_rel, "field 'chargePersonRel'", RelativeLayout.class);
        target.chargePersonRights = Utils.findRequiredViewAsType(source, R.id.charge_person_rights, "field 'chargePersonRights'", TextView.class);
        target.chargePersonRels = Utils.findRequiredViewAsType(source, R.id.charge_person_rels, "field 'chargePersonRels'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChargePersonActivity target = this.target;
        // Guards against a double unbind; the target reference is cleared first, so any later call
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chargePersonRight = null;
        target.chargePersonRel = null;
        target.chargePersonRights = null;
        target.chargePersonRels = null;
    }
}
