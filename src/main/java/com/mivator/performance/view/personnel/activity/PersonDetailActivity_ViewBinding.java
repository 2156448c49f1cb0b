/*
 * Wires PersonDetailActivity's view fields to the widgets in its layout, and later clears them.
 * The constructor finds each required view by id under a root view and stores it in the matching
 * activity field. unbind() sets every one of those fields back to null and drops its own reference
 * to the activity. A binding must be built after the activity's layout is in place. unbind() may
 * run only once on each instance, because a second call throws IllegalStateException.
 */
package com.mivator.performance.view.personnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value means the bindings were already cleared, and
   * unbind() checks for it.
   */
  private PersonDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every lookup below covers the whole
   * window. setContentView must have run before this call, or the first required lookup fails.
   */
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequiredViewAsType throws if the id is not under source or the view is not
   * of the given class. The quoted field name appears in that error message. Lookups run in order,
   * so a failure leaves the earlier fields already set.
   */
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target, View source) {
    this.target = target;

    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_person_detail_title, "field 'detailTitle'", TitleBarView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_name, "field 'detailName'", EditText.class);
    target.detailPhone = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_phone, "field 'detailPhone'", EditText.class);
    target.detailBut = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_but, "field 'detailBut'", Button.class);
    target.detailDepartment = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_department, "field 'detailDepartment'", TextView.class);
    target.detailXiala01 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_xiala01, "field 'detailXiala01'", ImageView.class);
    target.detailLeader = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_leader, "field 'detailLeader'", TextView.class);
    target.detailXiala02 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_xiala02, "field 'detailXiala02'", ImageView.class);
    // Each class here must match the widget in the layout. For example, department01 and leader01
    // are RelativeLayout containers while department02 is a TextView. Changing a widget type in
    // the layout means changing both this class argument and the activity's field type.
    target.department01 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_department01, "field 'department01'", RelativeLayout.class);
    target.leader01 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_leader01, "field 'leader01'", RelativeLayout.class);
    target.department02 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_department02, "field 'department02'", TextView.class);
    target.detailLeader02 = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_leader02, "field 'detailLeader02'", TextView.class);
    target.personnelPhone = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_phone, "field 'personnelPhone'", TextView.class);
    target.relativeLayout01 = Utils.findRequiredViewAsType(source, R.id.relativeLayout01, "field 'relativeLayout01'", RelativeLayout.class);
    target.relativeLayout02 = Utils.findRequiredViewAsType(source, R.id.relativeLayout02, "field 'relativeLayout02'", RelativeLayout.class);
    target.detailTemes = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_temes, "field 'detailTemes'", EditText.class);
    target.relativeLayout03 = Utils.findRequiredViewAsType(source, R.id.relativeLayout03, "field 'relativeLayout03'", RelativeLayout.class);
    target.fragmentPersonnelDetailNameText = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_name_text, "field 'fragmentPersonnelDetailNameText'", TextView.class);
    target.fragmentPersonnelPhoneText = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_phone_text, "field 'fragmentPersonnelPhoneText'", TextView.class);
    target.fragmentPersonnelDetailPhoneText = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_phone_text, "field 'fragmentPersonnelDetailPhoneText'", TextView.class);
    target.fragmentPersonnelDetailTime = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_time, "field 'fragmentPersonnelDetailTime'", TextView.class);
    // The switch and its label use ids with an add-person prefix, so the layout loaded by this
    // activity must also declare those ids. Otherwise this required lookup throws.
    target.isLeaderSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_isLeader_switch, "field 'isLeaderSwitch'", Switch.class);
    target.isLeaderText = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_person_isLeader_text, "field 'isLeaderText'", TextView.class);
    target.personnelDetailSave = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_detail_save, "field 'personnelDetailSave'", Button.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field before releasing any views. As a result,
    // a repeated or overlapping unbind() fails at the null check instead of clearing twice.
    PersonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view lets the activity stop holding the view tree after unbinding. Any field
    // added to the constructor must also be nulled here, or it keeps its view.
    target.detailTitle = null;
    target.detailName = null;
    target.detailPhone = null;
    target.detailBut = null;
    target.detailDepartment = null;
    target.detailXiala01 = null;
    target.detailLeader = null;
    target.detailXiala02 = null;
    target.department01 = null;
    target.leader01 = null;
    target.department02 = null;
    target.detailLeader02 = null;
    target.personnelPhone = null;
    target.relativeLayout01 = null;
    target.relativeLayout02 = null;
    target.detailTemes = null;
    target.relativeLayout03 = null;
    target.fragmentPersonnelDetailNameText = null;
    target.fragmentPersonnelPhoneText = null;
    target.fragmentPersonnelDetailPhoneText = null;
    target.fragmentPersonnelDetailTime = null;
    target.isLeaderSwitch = null;
    target.isLeaderText = null;
    target.personnelDetailSave = null;
  }
}
