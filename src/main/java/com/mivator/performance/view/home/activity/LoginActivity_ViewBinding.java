/*
 * Copies each LoginActivity view field from the layout at construction and sets them all to null
 * on unbind.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

/**
 * Binds LoginActivity's view fields from its layout and clears them again on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which marks the binding as
   * cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // An activity's root is its window's decor view, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name appears in that error message.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_login_logo, "field 'imageLogo'", ImageView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_login_user_name, "field 'editUserName'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'editPassword'", EditText.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", Button.class);
    target.zhuce = Utils.findRequiredViewAsType(source, R.id.button_login_zhuce, "field 'zhuce'", Button.class);
    target.textLossPassword = Utils.findRequiredViewAsType(source, R.id.text_login_loss_password, "field 'textLossPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before the fields are cleared, so it keeps no reference to a
    // finished activity.
    this.target = null;

    target.imageLogo = null;
    target.editUserName = null;
    target.editPassword = null;
    target.buttonLogin = null;
    target.zhuce = null;
    target.textLossPassword = null;
  }
}
