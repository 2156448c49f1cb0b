/*
 * Finds the four view fields of PersonScoreOnlyActivity by id. The personnelView field is a plain
 * View; the other three are typed. unbind sets all four back to null and works only once.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * Binds the four view fields of PersonScoreOnlyActivity by id. Each lookup is required, so a
 * missing id fails at bind time with the field name in the message.
 */
public class PersonScoreOnlyActivity_ViewBinding implements Unbinder {
  private PersonScoreOnlyActivity target;

  public PersonScoreOnlyActivity_ViewBinding(PersonScoreOnlyActivity target) {
    // Uses the window's decor view as the root to search, which holds the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonScoreOnlyActivity_ViewBinding(PersonScoreOnlyActivity target, View source) {
    this.target = target;

    target.personListView = Utils.findRequiredViewAsType(source, R.id.fragment_person_listView, "field 'personListView'", ExpandableListView.class);
    target.personBotRel = Utils.findRequiredViewAsType(source, R.id.fragment_person_bot_rel, "field 'personBotRel'", RelativeLayout.class);
    // A plain View is found, so no cast check is made for this field.
    target.personnelView = Utils.findRequiredView(source, R.id.fragment_personnel_view, "field 'personnelView'");
    target.personnelTitle = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_title, "field 'personnelTitle'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    PersonScoreOnlyActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so later calls see it as
    // already unbound.
    this.target = null;

    target.personListView = null;
    target.personBotRel = null;
    target.personnelView = null;
    target.personnelTitle = null;
  }
}
