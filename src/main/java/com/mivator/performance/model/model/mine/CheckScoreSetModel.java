/*
 * Reads the display format setting for a user with getScoreSet and saves a new one with
 * saveScoreSet, both through ApiManager. Each request subscribes on the io scheduler and calls
 * back on the main thread. Both methods store their handle in one shared disposable field and
 * check the network in onSubscribe, disposing and reporting an error string if it is down. onNext
 * keeps the reply in a per-request field, and onComplete passes that field to
 * BaseDataBridge.onSuccess.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.mine.MakeTypeBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取显示格式设置 保存显示格式设置  model
 */

public class CheckScoreSetModel implements BaseModel {
    private ApiManager manager;
    private Context context;
    /**
     * Shared by both methods; whichever call ran last owns it.
     */
    private Disposable disposable;
    /**
     * makeTypeBean holds the last setting read and saveMakeTypeBean the last save reply; both keep
     * their values between calls.
     */
    private MakeTypeBean makeTypeBean;
    private SaveMakeTypeBean saveMakeTypeBean;

    public CheckScoreSetModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
    }

    /**
     * The user value is passed straight to getScoreSet.
     */
    public Disposable getScoreSet(String user, final BaseDataBridge dataBridge) {
        manager.getScoreSet(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MakeTypeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Set inside subscribe, so the method returns this request's handle even
                        // if it is disposed below.
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                // Disposing stops the request, so the bridge only gets the error
                                // string.
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull MakeTypeBean makeTypeBean) {
                        // Only records the reply; the bridge is told in onComplete.
                        CheckScoreSetModel.this.makeTypeBean = makeTypeBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without an item, this passes the setting from an
                        // earlier call, or null.
                        dataBridge.onSuccess(makeTypeBean);
                    }
                });

        return disposable;
    }

    /**
     * type is sent as given along with user; no range is checked here.
     */
    public Disposable saveScoreSet(String user, int type, final BaseDataBridge dataBridge) {
        // Runs through the same subscribe steps as getScoreSet, but the reply is kept in
        // saveMakeTypeBean.
        manager.saveScoreSet(user,type) 
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaveMakeTypeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        if (context != null) {
                            boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
                            if (!netWorkAvailable) {
                                d.dispose();
                                dataBridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull SaveMakeTypeBean saveMakeTypeBean) {
                        // Kept apart from makeTypeBean, so saving does not change the last setting
                        // read.
                        CheckScoreSetModel.this.saveMakeTypeBean = saveMakeTypeBean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // An error ends the stream before this line, so onSuccess and onError
                        // never both run for one save.
                        dataBridge.onSuccess(saveMakeTypeBean);
                    }
                });

        return disposable;
    }
}
