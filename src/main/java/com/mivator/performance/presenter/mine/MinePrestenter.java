/*
 * Loads three pieces of user data through MineModel: whether a user has appeals, the user's head
 * image, and the face photo status. Each success goes to its own view method. All three errors go
 * to the single mineView.onError, so the callback does not say which request failed. Each
 * Disposable joins the inherited compositeDisposable, and nothing here orders the calls, so they
 * may run at the same time.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;
import com.mivator.performance.model.model.mine.MineModel;
import com.mivator.performance.view.mine.view.MineView;

public class MinePrestenter extends BasePresenter {
    private MineModel mineModel;
    private Context context;
    private MineView mineView;

    public MinePrestenter(Context context, MineView mineView) {
        this.context = context;
        this.mineView = mineView;
        mineModel = new MineModel(context);
    }

    public void haveAppeal(String replyUser) {
        // replyUser is passed to the model unchanged, with no empty or null check here.
        compositeDisposable.add(mineModel.haveAppeal(replyUser, new BaseDataBridge.haveAppeal() {
            @Override
            public void onSuccess(HaveAppealBean bean) {
                mineView.onSuccess(bean);
            }

            @Override
            public void onError(String e) {
                mineView.onError(e);
            }
        }));
    }

    /**
     * 请求头像
     *
     * @param userId
     */
    public void requestHeadImage(String userId) {
        compositeDisposable.add(mineModel.requestHeadImage(userId, new BaseDataBridge.HeadImageDataBridge() {
            @Override
            public void onSuccess(HeadImageBean headImageBeans) {
                mineView.onHeadImageSuccess(headImageBeans);
            }

            @Override
            public void onError(String e) {
                // Shares mineView.onError with haveAppeal and getFaceStatus.
                mineView.onError(e);
            }
        }));
    }

    /**
     * 请求人脸照片状态
     *
     * @param userId
     */
    public void getFaceStatus(String userId) {
        compositeDisposable.add(mineModel.getFaceStatus(userId, new BaseDataBridge.FaceStatusDataBridge() {
            @Override
            public void onSuccess(FaceStatusBean faceStatusBean) {
                // Face status gets its own success callback, separate from onSuccess and
                // onHeadImageSuccess.
                mineView.onFaceStatusSuccess(faceStatusBean);
            }

            @Override
            public void onError(String e) {
                mineView.onError(e);
            }
        }));
    }

    /**
     * Empty, so this presenter does nothing on start or pause.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
