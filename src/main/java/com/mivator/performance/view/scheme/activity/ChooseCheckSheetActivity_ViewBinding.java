/*
 * Assigns and clears the title bar, expandable list and confirm button fields of
 * ChooseCheckSheetActivity. The one-argument constructor looks the views up from the window's
 * decor view, and the two-argument one uses the given source view; findRequiredViewAsType fails
 * when an id is missing or its view has the wrong type. unbind nulls the target first, so calling
 * it twice throws IllegalStateException.
 */
package com.mivator.performance.view.scheme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ChooseCheckSheetActivity_ViewBinding implements Unbinder {
  private ChooseCheckSheetActivity target;

  public ChooseCheckSheetActivity_ViewBinding(ChooseCheckSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCheckSheetActivity_ViewBinding(ChooseCheckSheetActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBar_choose_sheet, "field 'titleBarView'", TitleBarView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.add_check_sheet_listView, "field 'expandableListView'", ExpandableListView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.choose_moudles_confirm_button, "field 'confirmButton'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseCheckSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.expandableListView = null;
    target.confirmButton = null;
  }
}
