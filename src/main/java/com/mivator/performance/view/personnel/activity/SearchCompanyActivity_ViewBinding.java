/*
 * Wires SearchCompanyActivity's five view fields to widgets in its layout, and clears them on
 * unbind. The constructor finds each required view by id under a root view, checks its class and
 * stores it. unbind() nulls those fields and drops the activity reference, and a second call
 * throws IllegalStateException.
 */
package com.mivator.performance.view.personnel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class SearchCompanyActivity_ViewBinding implements Unbinder {
  private SearchCompanyActivity target;

  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target, View source) {
    this.target = target;

    // A missing id or a wrong widget class throws, and the error names the quoted field.
    target.searchCompanyTitle = Utils.findRequiredViewAsType(source, R.id.search_company_title, "field 'searchCompanyTitle'", TitleBarView.class);
    target.searchCompanySearchEdit = Utils.findRequiredViewAsType(source, R.id.search_company_searchEdit, "field 'searchCompanySearchEdit'", EditText.class);
    target.searchCompanyContent = Utils.findRequiredViewAsType(source, R.id.search_company_content, "field 'searchCompanyContent'", ListView.class);
    target.searchCompanyEmptyIcon = Utils.findRequiredViewAsType(source, R.id.search_company_empty_icon, "field 'searchCompanyEmptyIcon'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.search_company_emptyLayout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind() fails at the null
    // check.
    this.target = null;

    target.searchCompanyTitle = null;
    target.searchCompanySearchEdit = null;
    target.searchCompanyContent = null;
    target.searchCompanyEmptyIcon = null;
    target.emptyLayout = null;
  }
}
