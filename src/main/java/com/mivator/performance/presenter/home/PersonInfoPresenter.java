/*
 * Updates a user's head image through a model and reports the outcome to a view. updateHeadImage
 * forwards its arguments to the model with a callback that passes the returned bean to
 * onUpdateSuccess or the error text to onError. The model's disposable joins the inherited
 * compositeDisposable.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.UpdateHeadImageBean;
import com.mivator.performance.model.model.home.PersonInfoModel;
import com.mivator.performance.view.home.view.PersonInfoView;

/**
 * 个人信息
 */

public class PersonInfoPresenter extends BasePresenter {

    private Context context;
    private PersonInfoView personInfoView;
    private PersonInfoModel personInfoModel;

    public PersonInfoPresenter(Context context, PersonInfoView personInfoView) {
        this.personInfoView = personInfoView;
        this.context = context;
        this.personInfoModel = new PersonInfoModel(context);
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onPause() {

    }

    public void updateHeadImage(String userId, String attId, String token) {
        // The argument order changes here: the model is called with userId, token, attId, while
        // this method takes userId, attId, token.
        compositeDisposable.add(personInfoModel.updateHeadImage(userId, token, attId, new BaseDataBridge.UpdateHeadImageDataBridge() {
            @Override
            public void onSuccess(UpdateHeadImageBean updateHeadImageBean) {
                personInfoView.onUpdateSuccess(updateHeadImageBean);
            }

            @Override
            public void onError(String error) {
                personInfoView.onError(error);
            }
        }));
    }
}
