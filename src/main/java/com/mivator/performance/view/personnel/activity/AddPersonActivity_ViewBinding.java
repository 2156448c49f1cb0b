/*
 * Assigns each view field of AddPersonActivity from its layout by resource id, and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each lookup throws, naming the field, when the id is
 * absent or the view has another type. unbind works once: target is nulled on the first call, so a
 * second one throws.
 */
package com.mivator.performance.view.personnel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class AddPersonActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private AddPersonActivity target;

    @UiThread
    public AddPersonActivity_ViewBinding(AddPersonActivity target) {
        // The decor view only holds the layout once setContentView has run, which is why onCreate
        // binds after setting the content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPersonActivity_ViewBinding(AddPersonActivity target, View source) {
        this.target = target;

        // Lookups run in field order; the first failing one throws and leaves the remaining fields
        // unassigned.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_title, "field 'titleBar'", TitleBarView.class);
        target.addPersonName = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_name, "field 'addPersonName'", EditText.class);
        target.addPersonPhone = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_phone, "field 'addPersonPhone'", EditText.class);
        target.addPersonXiala01 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_xiala01, "field 'addPersonXiala01'", ImageView.class);
        target.addPersonDepartment = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_department, "field 'addPersonDepartment'", TextView.class);
        target.addPersonXiala02 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_xiala02, "field 'addPersonXiala02'", ImageView.class);
        target.addPersonLeader = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_leader, "field 'addPersonLeader'", TextView.class);
        target.personnelDetailBut = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_but, "field 'personnelDetailBut'", Button.class);
       target.departmento = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_departmento, "field 'departmento'", RelativeLayout.class);
       target.leader01 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_leader01, "field 'leader01'", RelativeLayout.class);
         target.fragmentPersonnelAddPersonNameText = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_name_text, "field 'fragmentPersonnelAddPersonNameText'", TextView.class);
        target.fragmentPersonnelAddPersonPhoneText = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_phone_text, "field 'fragmentPersonnelAddPersonPhoneText'", TextView.class);
        target.isLeaderSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_isLeader_switch, "field 'isLeaderSwitch'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPersonActivity target = this.target;
        // A second call fails here because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to its views; any later access to these
        // fields gets null.
        target.titleBar = null;
        target.addPersonName = null;
        target.addPersonPhone = null;
        target.addPersonXiala01 = null;
        target.addPersonDepartment = null;
        target.addPersonXiala02 = null;
        target.addPersonLeader = null;
        target.personnelDetailBut = null;
        target.departmento = null;
        target.leader01= null;
        target.fragmentPersonnelAddPersonNameText= null;
        target.fragmentPersonnelAddPersonPhoneText= null;
        target.isLeaderSwitch= null;
    }
}
