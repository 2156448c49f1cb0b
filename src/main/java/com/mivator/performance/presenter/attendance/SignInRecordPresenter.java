/*
 * Fetches sign-in records through SignInRecordModel for SignInRecordView. The single query method
 * forwards its filter strings with a callback and keeps the model's returned handle in the
 * inherited compositeDisposable. It then sends the record bean to onQuerySignInRecordSuccess, or
 * the error text to onError.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;
import com.mivator.performance.model.model.attendance.SignInRecordModel;
import com.mivator.performance.view.attendance.view.SignInRecordView;

public class SignInRecordPresenter extends BasePresenter {

    private final SignInRecordModel signInRecordModel;
    private SignInRecordView signInRecordView;

    public SignInRecordPresenter(Context context, SignInRecordView signInRecordView) {
        this.signInRecordView = signInRecordView;
        signInRecordModel = new SignInRecordModel(context);
    }

    /**
     * Empty lifecycle overrides; neither does any work when the host starts or pauses.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void signInRecord(
            String createBy,
            String beginDate,
            String endDate,
            String asrMUserId,
            String ids
    ) {

        // The date range, user and ids are passed through as given. Their format is whatever the
        // model expects, because nothing is parsed or checked here.
        compositeDisposable.add(signInRecordModel.signInRecord(createBy, beginDate, endDate, asrMUserId, ids, new BaseDataBridge.SignInRecordDataBridge() {
            @Override
            public void onSuccess(SignInRecordBean signInRecordBean) {
                signInRecordView.onQuerySignInRecordSuccess(signInRecordBean);
            }

            @Override
            public void onError(String msg) {
                signInRecordView.onError(msg);
            }
        }));

    }

}
