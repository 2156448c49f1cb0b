package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.MakeTypeBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.model.mine.CheckScoreSetModel;
import com.mivator.performance.view.mine.view.CheckScoreSetView;

/**
 * Description:考核点赋分
 */

public class CheckScoreSetPresenter extends BasePresenter {
    private Context context;
    private CheckScoreSetView mView;
    private CheckScoreSetModel mModel;
    public CheckScoreSetPresenter(Context context, CheckScoreSetView mView) {
        this.context=context;
        this.mView=mView;
        mModel=new CheckScoreSetModel(context);
    }
    /**
     * Reads the current score setting for user. The reply goes to onSuccess or onError, kept apart
     * from the save callbacks.
     */
    public void getScoreSet(String user) {
        compositeDisposable.add(mModel.getScoreSet(user, new BaseDataBridge.MakeTypeDataBridge() {
            @Override
            public void onSuccess(MakeTypeBean makeTypeBean) {
                mView.onSuccess(makeTypeBean);
            }

            @Override
            public void onError(String msg) {
                mView.onError(msg);
            }
        }));
    }

    /**
     * The type is passed on unchanged, with no range, sign or zero check here. Save results use
     * their own pair, onSaveSuccess and onSaveError, so a failed save does not show up as a failed
     * load.
     */
    public void saveScoreSet(String user,int type) {
        compositeDisposable.add(mModel.saveScoreSet(user,type, new BaseDataBridge.SaveMakeTypeDataBridge() {
            @Override
            public void onSuccess(SaveMakeTypeBean saveMakeTypeBean) {
                mView.onSaveSuccess(saveMakeTypeBean);
            }

            @Override
            public void onError(String msg) {
                mView.onSaveError(msg);


            }
        }));
    }
    /**
     * No lifecycle work. Loading and saving start only from the methods above.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
