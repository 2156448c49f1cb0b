/*
 * Binds and clears the three PersonScoreActivity view fields against a given source view. There is
 * no window-based constructor, so the caller passes the root view. Each lookup throws if the id is
 * missing or of the wrong type, and unbind nulls the fields and throws if it is repeated.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class PersonScoreActivity_ViewBinding implements Unbinder {
  private PersonScoreActivity target;

  public PersonScoreActivity_ViewBinding(PersonScoreActivity target, View source) {
    this.target = target;

    target.personListView = Utils.findRequiredViewAsType(source, R.id.fragment_person_listView, "field 'personListView'", ExpandableListView.class);
    target.personnelLayout = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_layout, "field 'personnelLayout'", FrameLayout.class);
    target.personBotRel = Utils.findRequiredViewAsType(source, R.id.fragment_person_bot_rel, "field 'personBotRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personListView = null;
    target.personnelLayout = null;
    target.personBotRel = null;
  }
}
