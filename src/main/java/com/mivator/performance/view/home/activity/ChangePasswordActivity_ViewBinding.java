/*
 * Binds ChangePasswordActivity's three password inputs, its confirm button and its title bar to
 * fields of the activity by id, and nulls all of them in unbind().
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which lets a second unbind() be detected and rejected with
     * IllegalStateException.
     */
    private ChangePasswordActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set before this runs.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the given class. The
        // quoted field name is used in that message.
        target.rawPassword = Utils.findRequiredViewAsType(source, R.id.change_password_rawPassword, "field 'rawPassword'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.change_password_newPassword, "field 'newPassword'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.change_password_confirmPassword, "field 'confirmPassword'", EditText.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.change_password_confirm_btn, "field 'confirmBtn'", Button.class);
        target.passwordTitle = Utils.findRequiredViewAsType(source, R.id.change_password_title, "field 'passwordTitle'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rawPassword = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.confirmBtn = null;
        target.passwordTitle = null;
    }
}
