/*
 * Looks up eight views of AddCheckModuleShowDetailActivity by id and stores them in its fields,
 * then clears those fields again on unbind.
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

public class AddCheckModuleShowDetailActivity_ViewBinding implements Unbinder {
  private AddCheckModuleShowDetailActivity target;

  /**
   * With no view given, the lookups search the activity window's decor view, which contains the
   * content layout.
   */
  public AddCheckModuleShowDetailActivity_ViewBinding(AddCheckModuleShowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCheckModuleShowDetailActivity_ViewBinding(AddCheckModuleShowDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.add_check_module_detail_title, "field 'detailTitle'", TitleBarView.class);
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
    AddCheckModuleShowDetailActivity target = this.target;
    // A second unbind fails, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbinding.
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
