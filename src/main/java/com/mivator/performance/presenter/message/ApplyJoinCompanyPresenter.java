/*
 * Drives the screen for company join requests: each public method passes its arguments to an
 * ApplyJoinCompanyModel along with a callback, and the callback forwards the result bean or error
 * text to the ApplyJoinCompanyView. The constructor fixes the view and model, so one presenter
 * serves one view for its whole life. Every returned Disposable goes into the inherited
 * compositeDisposable, so all in-flight requests of this presenter sit in one container. All four
 * requests report failure through the same onError.
 */
package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.UpdateJoinBean;
import com.mivator.performance.model.entity.message.UpdateJoinStatusBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.model.message.ApplyJoinCompanyModel;
import com.mivator.performance.view.message.view.ApplyJoinCompanyView;

import io.reactivex.disposables.Disposable;

public class ApplyJoinCompanyPresenter extends BasePresenter {

    /**
     * Built from the context in the constructor; every request goes through this one instance.
     */
    private ApplyJoinCompanyModel applyJoinCompanyModel;
    private ApplyJoinCompanyView applyJoinCompanyView;

    /**
     * Both lifecycle hooks are empty, so nothing loads or pauses on its own; requests start only
     * from the public methods.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public ApplyJoinCompanyPresenter(Context context, ApplyJoinCompanyView applyJoinCompanyView) {
        this.applyJoinCompanyView = applyJoinCompanyView;
        applyJoinCompanyModel = new ApplyJoinCompanyModel(context);
    }

    /**
     * 申请加入企业消息列表
     * @param receiveId
     * @param messageType
     * @param pageNumber
     */
    public void applyJoinCompanyList(String receiveId,int messageType,int pageNumber,int pageSize) {
        // The callback only relays: onSuccess hands the bean straight to the view and onError
        // hands over the message text, with no checks or changes here.
        Disposable applyJoinCompanyListDisposable = applyJoinCompanyModel.applyJoinCompanyList(receiveId,messageType,pageNumber,pageSize,new BaseDataBridge.ApplyJoinCompanyListDataBridge() {
            @Override
            public void onSuccess(ApplyJoinCompanyListBean s) {
                applyJoinCompanyView.onApplyJoinCompanyListSuccess(s);
            }

            @Override
            public void onError(String error) {
                applyJoinCompanyView.onError(error);
            }
        });
        // Keeping the Disposable puts this subscription in the same container as the presenter's
        // other requests.
        compositeDisposable.add(applyJoinCompanyListDisposable);
    }

    /**
     * 更新申请加入企业 状态
     * @param id     申请加入企业消息ID
     * @param remark
     * @param status
     */
    public void applyJoinStatus(int id,String remark,int status) {
        // The id, remark and status values go to the model as given; status's meaning is decided
        // there.
        Disposable agreeJoinCompanyDisposable = applyJoinCompanyModel.applyJoinStatus(id,remark,status,new BaseDataBridge.ApplyAgreeDataBridge() {
            @Override
            public void onSuccess(UpdateJoinBean s) {
                applyJoinCompanyView.onApplyAgreeSuccess(s);
            }

            @Override
            public void onError(String error) {
                applyJoinCompanyView.onError(error);
            }
        });
        compositeDisposable.add(agreeJoinCompanyDisposable);
    }

    /**
     * 更新申请加入企业 状态
     * @param applyStatus
     */
    public void applyJoin(int applyStatus, String id, String company, String personnel) {
        // Success is reported through onApplyRefuseSuccess with an UpdateJoinStatusBean, a
        // different view callback from the one applyJoinStatus uses, so the view can tell the two
        // updates apart.
        Disposable agreeJoinCompanyDisposable = applyJoinCompanyModel.applyJoin(applyStatus,id,company,personnel,new BaseDataBridge.ApplyRefuseDataBridge() {
            @Override
            public void onSuccess(UpdateJoinStatusBean s) {
                applyJoinCompanyView.onApplyRefuseSuccess(s);
            }

            @Override
            public void onError(String error) {
                applyJoinCompanyView.onError(error);
            }
        });
        compositeDisposable.add(agreeJoinCompanyDisposable);
    }

    /**
     * 假期设置服务器存储
     */
    public void addHolidaySet(AddHolidaySetBean set) {
        // The holiday settings go to the model as one bean, and the result comes back to
        // onSetSuccess as a ProcessResultBean. Errors share the onError used by the join requests.
        Disposable agreeJoinCompanyDisposable = applyJoinCompanyModel.addHolidaySet(set,new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean s) {
                applyJoinCompanyView.onSetSuccess(s);
            }

            @Override
            public void onError(String error) {
                applyJoinCompanyView.onError(error);
            }
        });
        compositeDisposable.add(agreeJoinCompanyDisposable);
    }
}
