/*
 * Finds the eight views of an AddCheckModuleDetailActivity by resource id and assigns them to its
 * fields; unbind sets those fields back to null. Every view is required, so a missing id or a view
 * of the wrong type throws at once and names the field concerned.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class AddCheckModuleDetailActivity_ViewBinding implements Unbinder {
  private AddCheckModuleDetailActivity target;

  /**
   * ButterKnife.bind(this) in the activity's onCreate reaches this constructor, which searches
   * from the window's decor view, above the content layout set just before it.
   */
  public AddCheckModuleDetailActivity_ViewBinding(AddCheckModuleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains all eight ids.
   */
  public AddCheckModuleDetailActivity_ViewBinding(AddCheckModuleDetailActivity target,
      View source) {
    this.target = target;

    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_title, "field 'detailTitle'", TitleBarView.class);
    // The generic textView id is required like the others and must also exist in the layout.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_name, "field 'detailName'", EditText.class);
    target.detailDetail = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_detail, "field 'detailDetail'", EditText.class);
    target.detailGistList = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_gist_list, "field 'detailGistList'", ListView.class);
    target.detailGist = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_gist, "field 'detailGist'", EditText.class);
    target.detailBot01 = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_bot01, "field 'detailBot01'", RelativeLayout.class);
    target.detailBot = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_bot, "field 'detailBot'", Button.class);
  }

  @Override
  public void unbind() {
    AddCheckModuleDetailActivity target = this.target;
    // Unbinding can happen only once: the target reference is cleared first, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and code that touches them fails with a
    // NullPointerException.
    target.detailTitle = null;
    target.textView = null;
    target.detailName = null;
    target.detailDetail = null;
    target.detailGistList = null;
    target.detailGist = null;
    target.detailBot01 = null;
    target.detailBot = null;
  }
}
