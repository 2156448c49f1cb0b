/*
 * Connects the PersonMakeScoretActivity view fields to views in a layout and clears them again.
 * The constructor looks each id up under a source view and assigns the typed result. unbind nulls
 * the same eight fields and may run only once per binder.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PersonMakeScoretActivity_ViewBinding implements Unbinder {
  private PersonMakeScoretActivity target;

  /**
   * This form searches the whole window by starting at the decor view, so it needs the content
   * view to be set already.
   */
  public PersonMakeScoretActivity_ViewBinding(PersonMakeScoretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonMakeScoretActivity_ViewBinding(PersonMakeScoretActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these ids fails at bind time.
    target.checkListDetail = Utils.findRequiredViewAsType(source, R.id.performance_check_list_detail, "field 'checkListDetail'", EditText.class);
    target.checkListBot = Utils.findRequiredViewAsType(source, R.id.performance_check_list_bot, "field 'checkListBot'", Button.class);
    target.checkListTitle = Utils.findRequiredViewAsType(source, R.id.performance_check_list_title, "field 'checkListTitle'", TitleBarView.class);
    target.checkListListView = Utils.findRequiredViewAsType(source, R.id.performance_check_list_listView, "field 'checkListListView'", ListView.class);
    target.checkListScore = Utils.findRequiredViewAsType(source, R.id.performance_check_list_score, "field 'checkListScore'", TextView.class);
    // kongBai is only held as a plain View, so no type is checked.
    target.kongBai = Utils.findRequiredView(source, R.id.kong_bai, "field 'kongBai'");
    target.rel = Utils.findRequiredViewAsType(source, R.id.performance_check_list_rel, "field 'rel'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.performance_check_list_ScrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PersonMakeScoretActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkListDetail = null;
    target.checkListBot = null;
    target.checkListTitle = null;
    target.checkListListView = null;
    target.checkListScore = null;
    target.kongBai = null;
    target.rel = null;
    target.scrollView = null;
  }
}
