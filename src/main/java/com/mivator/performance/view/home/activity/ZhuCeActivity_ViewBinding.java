/*
 * Connects ZhuCeActivity's seven view fields to the views with matching ids, and disconnects them
 * again. The constructor does all the lookups at once; unbind sets each field and the stored
 * target to null, and a second unbind throws IllegalStateException.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ZhuCeActivity_ViewBinding implements Unbinder {
  private ZhuCeActivity target;

  public ZhuCeActivity_ViewBinding(ZhuCeActivity target) {
    // The lookup starts from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuCeActivity_ViewBinding(ZhuCeActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type; if it does not, the quoted field
    // name is used in the error.
    target.zhuCeTitle = Utils.findRequiredViewAsType(source, R.id.zhu_ce_title, "field 'zhuCeTitle'", TitleBarView.class);
    target.zhuCeNum = Utils.findRequiredViewAsType(source, R.id.zhu_ce_num, "field 'zhuCeNum'", EditText.class);
    target.zhuCeHuoQu = Utils.findRequiredViewAsType(source, R.id.zhu_ce_huo_qu, "field 'zhuCeHuoQu'", Button.class);
    target.zhuCeYanzheng = Utils.findRequiredViewAsType(source, R.id.zhu_ce_yanzheng, "field 'zhuCeYanzheng'", EditText.class);
    target.zhuCePassword = Utils.findRequiredViewAsType(source, R.id.zhu_ce_password, "field 'zhuCePassword'", EditText.class);
    target.zhuCeButton = Utils.findRequiredViewAsType(source, R.id.zhu_ce_button, "field 'zhuCeButton'", Button.class);
    target.zhuCeXieyi = Utils.findRequiredViewAsType(source, R.id.zhu_ce_xieyi, "field 'zhuCeXieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhuCeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject repeated calls.
    this.target = null;

    target.zhuCeTitle = null;
    target.zhuCeNum = null;
    target.zhuCeHuoQu = null;
    target.zhuCeYanzheng = null;
    target.zhuCePassword = null;
    target.zhuCeButton = null;
    target.zhuCeXieyi = null;
  }
}
