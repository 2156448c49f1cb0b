/*
 * Presenter for the application record list, with two requests: the record query and the
 * attendance-setting query. It builds an ApplyRecordModel from the Context. Each request passes
 * the model a callback and stores the returned handle in the inherited compositeDisposable. The
 * callback forwards the outcome to ApplyRecordView.
 */
package com.mivator.performance.presenter.process;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.model.process.ApplyRecordModel;
import com.mivator.performance.view.performance.view.ApplyRecordView;

public class ApplyRecordPrestenter extends BasePresenter{
    private Context context;
    private ApplyRecordView applyRecordView;
    private ApplyRecordModel applyRecordModel;
    public ApplyRecordPrestenter(Context context, ApplyRecordView applyRecordView){
        this.context=context;
        this.applyRecordView=applyRecordView;
        this.applyRecordModel=new ApplyRecordModel(context);
    }

    public void applyRecord(ApplyRecordBean applyRecordBean){
        // A successful record query arrives as ApplyRecordResultBean through onSuccess.
        compositeDisposable.add(applyRecordModel.applyRecord(applyRecordBean, new BaseDataBridge.ApplyRecordResult() {
            @Override
            public void onSuccess(ApplyRecordResultBean applyRecordResultBean) {
                applyRecordView.onSuccess(applyRecordResultBean);
            }

            @Override
            public void onError(String error) {
                applyRecordView.onError(error);
            }
        }));
    }

    /**
     * createBy is passed through unchecked. The success result type is GetDataResultBean.
     */
    public void queryAttendanceSetting(String createBy){
        // Success has its own view method, but failure shares onError with applyRecord. When both
        // requests are pending, an onError call does not say which one failed.
        compositeDisposable.add(applyRecordModel.queryAttendanceSetting(createBy, new BaseDataBridge.GetDataResult() {
            @Override
            public void onSuccess(GetDataResultBean getDataResultBean) {
                applyRecordView.onQueryAttendanceSettingSuccess(getDataResultBean);
            }

            @Override
            public void onError(String error) {
                applyRecordView.onError(error);
            }
        }));
    }


    /**
     * This override is empty, so lifecycle changes leave pending queries as they are.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
