/*
 * Submits a new announcement through AnnounceNotificationModel and reports the result to
 * AnnounceNotificationView. The caller's bean is passed to the model as is, and the returned
 * handle joins the inherited compositeDisposable. The callback sends the IncreaseNotificationBean
 * to onIncreaseNotificationSuccess, or the error text to onError.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.AnnounceNotificationBean;
import com.mivator.performance.model.entity.home.IncreaseNotificationBean;
import com.mivator.performance.model.model.home.AnnounceNotificationModel;
import com.mivator.performance.view.home.view.AnnounceNotificationView;

public class AnnounceNotificationPresenter extends BasePresenter {

    private Context context;
    private AnnounceNotificationModel announceNotificationModel;
    private AnnounceNotificationView announceNotificationView;

    public AnnounceNotificationPresenter(Context context, AnnounceNotificationView announceNotificationView) {
        this.announceNotificationView = announceNotificationView;
        this.context = context;
        announceNotificationModel = new AnnounceNotificationModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Each call starts a separate request. Calling twice with the same bean submits it twice,
     * because nothing here checks for repeats.
     */
    public void increaseNotification(AnnounceNotificationBean announceNotificationBean) {

        compositeDisposable.add(announceNotificationModel.increaseNotification(announceNotificationBean, new BaseDataBridge.IncreaseNotificationDataBridge() {
            @Override
            public void onSuccess(IncreaseNotificationBean increaseNotificationBean) {

                // The reply is a different type from the request bean; the view gets only this
                // reply, not the bean it sent.
                announceNotificationView.onIncreaseNotificationSuccess(increaseNotificationBean);

            }

            @Override
            public void onError(String msg) {

                announceNotificationView.onError(msg);

            }
        }));

    }

}
