/*
 * Connects the fragment's view fields to its inflated layout: the constructor looks up each id in
 * source and assigns the matching field, and unbind sets the same fields back to null.
 * ButterKnife.bind in the fragment returns an instance of this class, which the fragment keeps in
 * unbinder. findRequiredViewAsType throws when an id is missing or the view has a different type,
 * so the layout ids and the field types must agree.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.BamAutoLineList;

public class AddCheckListDetailFragment_ViewBinding implements Unbinder {
  private AddCheckListDetailFragment target;

  public AddCheckListDetailFragment_ViewBinding(AddCheckListDetailFragment target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.detailCancle = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_cancle, "field 'detailCancle'", TextView.class);
    target.detailDesignate = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_designate, "field 'detailDesignate'", TextView.class);
    target.detailPersonShow = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_person_show, "field 'detailPersonShow'", BamAutoLineList.class);
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_listView, "field 'detailListView'", ExpandableListView.class);
    target.detailNew = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_new, "field 'detailNew'", TextView.class);
    target.detailScore = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_score, "field 'detailScore'", TextView.class);
    target.detailChange = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_change, "field 'detailChange'", TextView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_name, "field 'detailName'", EditText.class);
    target.checkPartment = Utils.findRequiredViewAsType(source, R.id.check_partment, "field 'checkPartment'", RelativeLayout.class);
    target.checkPartments = Utils.findRequiredViewAsType(source, R.id.check_partments, "field 'checkPartments'", TextView.class);
    target.addCheckListRel = Utils.findRequiredViewAsType(source, R.id.add_check_list_rel, "field 'addCheckListRel'", RelativeLayout.class);
    target.addCheckListDetailRel = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_rel, "field 'addCheckListDetailRel'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_TextView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCheckListDetailFragment target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to views of a layout that is being
    // torn down.
    target.detailCancle = null;
    target.detailDesignate = null;
    target.detailPersonShow = null;
    target.detailListView = null;
    target.detailNew = null;
    target.detailScore = null;
    target.detailChange = null;
    target.detailName = null;
    target.checkPartment = null;
    target.checkPartments = null;
    target.addCheckListRel = null;
    target.addCheckListDetailRel = null;
    target.textView = null;
  }
}
