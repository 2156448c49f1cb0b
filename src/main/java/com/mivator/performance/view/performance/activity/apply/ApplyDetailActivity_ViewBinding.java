/*
 * Binds the views of ApplyDetailActivity's layout to its package-visible fields and clears them
 * again; ButterKnife.bind(this) in that activity creates it. The one-argument constructor looks
 * the views up under the window's decor view, the two-argument one under any given view. unbind
 * nulls every field and then the target, so it works once and throws on a second call.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ApplyDetailActivity target;

  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    // The decor view holds the whole content layout set by setContentView, which must therefore
    // run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.applyDetailTitle = Utils.findRequiredViewAsType(source, R.id.apply_detail_title, "field 'applyDetailTitle'", TitleBarView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.apply_detail_text, "field 'detailText'", TextView.class);
    target.states = Utils.findRequiredViewAsType(source, R.id.apply_detail_states, "field 'states'", TextView.class);
    target.detailForm = Utils.findRequiredViewAsType(source, R.id.apply_detail_form, "field 'detailForm'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.apply_detail_time, "field 'detailTime'", TextView.class);
    target.detailTime01 = Utils.findRequiredViewAsType(source, R.id.apply_detail_time01, "field 'detailTime01'", TextView.class);
    target.detailTime02 = Utils.findRequiredViewAsType(source, R.id.apply_detail_time02, "field 'detailTime02'", TextView.class);
    target.detailReason = Utils.findRequiredViewAsType(source, R.id.apply_detail_reason, "field 'detailReason'", TextView.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.apply_detail_rel01, "field 'rel01'", RelativeLayout.class);
    // The layout must use the app's NoScrollListView at this id, or the type check fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.apply_detail_listView, "field 'listView'", NoScrollListView.class);
    target.cheXiao = Utils.findRequiredViewAsType(source, R.id.apply_detail_che_xiao, "field 'cheXiao'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.apply_detail_scrollView, "field 'scrollView'", ScrollView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.apply_detail_image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.apply_detail_image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.apply_detail_image_3, "field 'image3'", ImageView.class);
    // Every field the activity uses is set here, so none is null after a successful bind.
    target.image = Utils.findRequiredViewAsType(source, R.id.apply_detail_image, "field 'image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.applyDetailTitle = null;
    target.detailText = null;
    target.states = null;
    target.detailForm = null;
    target.detailTime = null;
    target.detailTime01 = null;
    target.detailTime02 = null;
    target.detailReason = null;
    target.rel01 = null;
    target.listView = null;
    target.cheXiao = null;
    target.scrollView = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image = null;
  }
}
