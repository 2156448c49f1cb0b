/*
 * ButterKnife binding for SelectLocationPhotoActivity. The constructor resolves each @BindView id
 * against the activity's view tree and assigns the view to its field. unbind clears those fields
 * and rejects a second call.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class SelectLocationPhotoActivity_ViewBinding implements Unbinder {
  private SelectLocationPhotoActivity target;

  @UiThread
  public SelectLocationPhotoActivity_ViewBinding(SelectLocationPhotoActivity target) {
    // The window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationPhotoActivity_ViewBinding(SelectLocationPhotoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not of the stated class; the quoted text names the field
    // in the error.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.select_photo_gridView, "field 'gridView'", GridView.class);
    target.dirName = Utils.findRequiredViewAsType(source, R.id.select_photo_dir_name, "field 'dirName'", TextView.class);
    target.dirNum = Utils.findRequiredViewAsType(source, R.id.select_photo_dir_num, "field 'dirNum'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.select_photo_confirm, "field 'confirm'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.select_photo_bottom, "field 'bottom'", RelativeLayout.class);
    target.photoTitleBar = Utils.findRequiredViewAsType(source, R.id.photo_titleBar, "field 'photoTitleBar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationPhotoActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.gridView = null;
    target.dirName = null;
    target.dirNum = null;
    target.confirm = null;
    target.bottom = null;
    target.photoTitleBar = null;
  }
}
