/*
 * Sits between JingLiActivity and JingLiModel. getDepartmentTime starts the model request and
 * relays its success or error straight to the JingLiView given in the constructor. The class is
 * package-private, so only code in this package can create it.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;
import com.mivator.performance.model.model.mine.JingLiModel;
import com.mivator.performance.view.mine.view.JingLiView;

class JingLiPrestenter extends BasePresenter {

  private Context context;
  private JingLiModel jingLiModel;
  private JingLiView jingLiView;

  public JingLiPrestenter(Context context, JingLiView jingLiView) {
    this.context = context;
    this.jingLiView = jingLiView;
    jingLiModel = new JingLiModel(context);
  }

  /**
   * The lifecycle hooks are empty; nothing here reacts to start or pause.
   */
  @Override
  public void onStart() {

  }

  @Override
  public void onPause() {

  }

  public void getDepartmentTime(String departMentId, String createBy) {
    // The request handle returned by the model goes into the inherited compositeDisposable, so it
    // can be cleared along with the presenter's other subscriptions.
    compositeDisposable.add(jingLiModel.getDepartmentTime(departMentId, createBy, new
        BaseDataBridge.departmentGetTime() {
      @Override
      public void onSuccess(DepartmentGetTimeBean departmentGetTimeBean) {
        jingLiView.onSuccess(departmentGetTimeBean);
      }

      @Override
      public void onError(String message) {
        jingLiView.onError(message);
      }
    }));
  }
}
