/*
 * Looks up the list, the layout, the button and the relative layout in the inflated root view and
 * stores them in the fragment's fields. unbind later sets those fields back to null.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class DepartmentScoreFragment_ViewBinding implements Unbinder {
    private DepartmentScoreFragment target;

    public DepartmentScoreFragment_ViewBinding(DepartmentScoreFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.personListView = Utils.findRequiredViewAsType(source, R.id.fragment_person_listView, "field 'personListView'", ExpandableListView.class);
        target.personnelLayout = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_layout, "field 'personnelLayout'", FrameLayout.class);
        target.checkPersonBot = Utils.findRequiredViewAsType(source, R.id.check_person_bot, "field 'checkPersonBot'", Button.class);
        target.personBotRel = Utils.findRequiredViewAsType(source, R.id.fragment_person_bot_rel, "field 'personBotRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DepartmentScoreFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personListView = null;
        target.personnelLayout = null;
        target.checkPersonBot = null;
        target.personBotRel = null;
    }
}
