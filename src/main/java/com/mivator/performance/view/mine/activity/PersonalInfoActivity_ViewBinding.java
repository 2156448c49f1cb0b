/*
 * Connects PersonalInfoActivity's title bar, head image, face status text and two tappable rows to
 * their layout views, and nulls them on unbind. The two rows are for changing the head image and
 * for face input.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Although both fields are prefixed tv, they hold RelativeLayout rows, and the lookup casts to
    // that type.
    target.tvPersonalInfoChangeHeadImage = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_changeHeadImage, "field 'tvPersonalInfoChangeHeadImage'", RelativeLayout.class);
    target.tvPersonalInfoFaceInput = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_faceInput, "field 'tvPersonalInfoFaceInput'", RelativeLayout.class);
    // The id fragment_mine_title is also used in the management screen's binding. Each binding
    // searches only its own activity's views.
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_mine_title, "field 'title'", TitleBarView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_headImage, "field 'headImage'", ImageView.class);
    target.faceStatus = Utils.findRequiredViewAsType(source, R.id.fragment_mine_faceStatus, "field 'faceStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonalInfoChangeHeadImage = null;
    target.tvPersonalInfoFaceInput = null;
    target.title = null;
    target.headImage = null;
    target.faceStatus = null;
  }
}
