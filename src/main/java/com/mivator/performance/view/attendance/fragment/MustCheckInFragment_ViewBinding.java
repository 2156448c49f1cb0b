/*
 * Fills the fragment's add button and RecyclerView fields from the inflated layout, and sets them
 * back to null on unbind; ButterKnife.bind in onCreateView creates this binding.
 */
package com.mivator.performance.view.attendance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class MustCheckInFragment_ViewBinding implements Unbinder {
    private MustCheckInFragment target;

    public MustCheckInFragment_ViewBinding(MustCheckInFragment target, View source) {
        this.target = target;

        target.mustCheckInAdd = Utils.findRequiredViewAsType(source, R.id.must_checkIn_add, "field 'mustCheckInAdd'", Button.class);
        target.mustCheckInRecycleView = Utils.findRequiredViewAsType(source, R.id.must_checkIn_recycleView, "field 'mustCheckInRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MustCheckInFragment target = this.target;
        // A second unbind call fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mustCheckInAdd = null;
        target.mustCheckInRecycleView = null;
    }
}
