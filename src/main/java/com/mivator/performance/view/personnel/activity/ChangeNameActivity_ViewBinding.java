/*
 * Assigns ChangeNameActivity's title bar, name field, save button, parent label and parent row
 * from the layout by id, and clears them on unbind. Without a source view it searches the window's
 * decor view, so binding must follow setContentView, as onCreate does. A missing id or wrong view
 * type throws, naming the field.
 */
package com.mivator.performance.view.personnel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ChangeNameActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes any second unbind throw IllegalStateException.
     */
    private ChangeNameActivity target;

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_group_title, "field 'titleBar'", TitleBarView.class);
        target.changeGroupNameEdit = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_group_name_edit, "field 'changeGroupNameEdit'", EditText.class);
        target.changeGroupNameBut = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_group_name_but, "field 'changeGroupNameBut'", Button.class);
       target.changeDepartmentName = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_departmentName, "field 'changeDepartmentName'", TextView.class);
       target.changeChooseDepartment = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_chooseDepartment, "field 'changeChooseDepartment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the activity with no view references; later use of these fields sees null.
        target.titleBar = null;
        target.changeGroupNameEdit = null;
        target.changeGroupNameBut = null;
        target.changeDepartmentName =null;
        target.changeChooseDepartment= null;
    }
}
