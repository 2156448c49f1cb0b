/*
 * Requests one user's footprint record through FootprintRecordModel and passes the FootprintBean
 * or the error message to FootprintRecordView. The request handle is added to the inherited
 * compositeDisposable.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.FootprintBean;
import com.mivator.performance.model.model.attendance.FootprintRecordModel;
import com.mivator.performance.view.attendance.view.FootprintRecordView;

public class FootprintRecordPresenter extends BasePresenter {

    private FootprintRecordView footprintRecordView;

    private final FootprintRecordModel footprintRecordModel;

    /**
     * The model is built once per presenter from the given Context and is reused by every
     * footprintRecord call.
     */
    public FootprintRecordPresenter(Context mContext ,FootprintRecordView footprintRecordView){
        this.footprintRecordView = footprintRecordView;
        footprintRecordModel=  new FootprintRecordModel(mContext);
    }

    public void footprintRecord(String createBy , String asrMUserId){


        // createBy and asrMUserId go to the model as given. A
        // failure reaches the view's onError with the message only.
        compositeDisposable.add(
                footprintRecordModel.footprintRecord(createBy, asrMUserId, new BaseDataBridge.FootprintDataBridge() {
                    @Override
                    public void onSuccess(FootprintBean bean) {
                        // The bean goes to the view unchanged, and the presenter keeps no copy
                        // between requests.
                        footprintRecordView.onFootprintRecordSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        footprintRecordView.onError(msg);
                    }
                })
        );

    }

    /**
     * The lifecycle hooks are overridden with empty bodies, so a request in progress continues
     * while the screen is paused.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
