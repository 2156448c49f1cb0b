/*
 * Wires the views of MakeScoreActivity's layout into that activity's fields and clears them again.
 * The constructor looks up each view by resource id under a root view and assigns it, cast to the
 * expected class, straight into the activity's package-visible fields. unbind later sets those
 * fields back to null. The constructor must run first, and unbind works only once per instance.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class MakeScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MakeScoreActivity target;

  /**
   * Activity entry point: it uses the window's decor view as the root, so the lookups search the
   * whole window content and succeed only once the layout has been set.
   */
  public MakeScoreActivity_ViewBinding(MakeScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found under source or the view is not of the given class,
   * and the quoted field name appears in the error. The layout must therefore contain all 26 ids.
   * A failure partway through leaves the earlier fields already assigned.
   */
  public MakeScoreActivity_ViewBinding(MakeScoreActivity target, View source) {
    this.target = target;

    target.makeScoreTitle = Utils.findRequiredViewAsType(source, R.id.make_score_title, "field 'makeScoreTitle'", TitleBarView.class);
    target.makeScoreListView = Utils.findRequiredViewAsType(source, R.id.make_score_listView, "field 'makeScoreListView'", ListView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", Button.class);
    target.buttonChu = Utils.findRequiredViewAsType(source, R.id.buttonChu, "field 'buttonChu'", Button.class);
    target.buttonAc = Utils.findRequiredViewAsType(source, R.id.buttonAc, "field 'buttonAc'", Button.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", Button.class);
    target.button5 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button5'", Button.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", Button.class);
    target.buttonCheng = Utils.findRequiredViewAsType(source, R.id.buttonCheng, "field 'buttonCheng'", Button.class);
    target.buttonBaifen = Utils.findRequiredViewAsType(source, R.id.buttonBaifen, "field 'buttonBaifen'", Button.class);
    target.button7 = Utils.findRequiredViewAsType(source, R.id.button7, "field 'button7'", Button.class);
    target.button8 = Utils.findRequiredViewAsType(source, R.id.button8, "field 'button8'", Button.class);
    target.button9 = Utils.findRequiredViewAsType(source, R.id.button9, "field 'button9'", Button.class);
    target.buttonJian = Utils.findRequiredViewAsType(source, R.id.buttonJian, "field 'buttonJian'", Button.class);
    target.buttonZuo = Utils.findRequiredViewAsType(source, R.id.buttonZuo, "field 'buttonZuo'", Button.class);
    target.button0 = Utils.findRequiredViewAsType(source, R.id.button0, "field 'button0'", Button.class);
    target.buttonDian = Utils.findRequiredViewAsType(source, R.id.buttonDian, "field 'buttonDian'", Button.class);
    target.buttonDengyu = Utils.findRequiredViewAsType(source, R.id.buttonDengyu, "field 'buttonDengyu'", Button.class);
    target.buttonJia = Utils.findRequiredViewAsType(source, R.id.buttonJia, "field 'buttonJia'", Button.class);
    target.buttonYou = Utils.findRequiredViewAsType(source, R.id.buttonYou, "field 'buttonYou'", Button.class);
    // These two fields are bound from ids whose names differ from the field names, so search by
    // the id, not the field name, when changing the layout.
    target.botCancel = Utils.findRequiredViewAsType(source, R.id.make_socre_bot_cancel, "field 'botCancel'", Button.class);
    target.botSure = Utils.findRequiredViewAsType(source, R.id.make_socre_bot_sure, "field 'botSure'", Button.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared before the activity's fields are nulled;
    // a second call then finds null and throws.
    MakeScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 26 fields the constructor set, so the activity no longer holds references to
    // its views after unbinding.
    target.makeScoreTitle = null;
    target.makeScoreListView = null;
    target.msg = null;
    target.score = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.buttonChu = null;
    target.buttonAc = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.buttonCheng = null;
    target.buttonBaifen = null;
    target.button7 = null;
    target.button8 = null;
    target.button9 = null;
    target.buttonJian = null;
    target.buttonZuo = null;
    target.button0 = null;
    target.buttonDian = null;
    target.buttonDengyu = null;
    target.buttonJia = null;
    target.buttonYou = null;
    target.botCancel = null;
    target.botSure = null;
  }
}
