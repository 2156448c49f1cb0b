/*
 * ButterKnife binding that looks up the add button and the recycler view in the inflated view and
 * stores them in the fragment's fields; unbind clears those fields.
 */
package com.mivator.performance.view.attendance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class UnnecessaryCheckInFragment_ViewBinding implements Unbinder {
    private UnnecessaryCheckInFragment target;

    public UnnecessaryCheckInFragment_ViewBinding(UnnecessaryCheckInFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mustCheckInAdd = Utils.findRequiredViewAsType(source, R.id.must_checkIn_add, "field 'mustCheckInAdd'", Button.class);
        target.mustCheckInRecycleView = Utils.findRequiredViewAsType(source, R.id.must_checkIn_recycleView, "field 'mustCheckInRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UnnecessaryCheckInFragment target = this.target;
        // A second unbind call fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mustCheckInAdd = null;
        target.mustCheckInRecycleView = null;
    }
}
