/*
 * Binds SettingActivity's title bar, two text views, four tappable rows and the bottom button from
 * its layout. All eight are nulled on unbind, so the activity stops holding the views.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'title'", TitleBarView.class);
    // banben and settingTel are TextViews, while password, help, yiJian and settingClearCache are
    // RelativeLayout rows.
    target.banben = Utils.findRequiredViewAsType(source, R.id.setting_banben, "field 'banben'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.setting_chang_password, "field 'password'", RelativeLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.setting_help, "field 'help'", RelativeLayout.class);
    target.yiJian = Utils.findRequiredViewAsType(source, R.id.setting_yi_jian, "field 'yiJian'", RelativeLayout.class);
    target.settingBot = Utils.findRequiredViewAsType(source, R.id.setting_bot, "field 'settingBot'", Button.class);
    target.settingTel = Utils.findRequiredViewAsType(source, R.id.setting_tel, "field 'settingTel'", TextView.class);
    target.settingClearCache = Utils.findRequiredViewAsType(source, R.id.setting_clearCache, "field 'settingClearCache'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.banben = null;
    target.password = null;
    target.help = null;
    target.yiJian = null;
    target.settingBot = null;
    target.settingTel = null;
    target.settingClearCache = null;
  }
}
