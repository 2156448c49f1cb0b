/*
 * Loads the message list for the attendance screen. Its one request method passes the paging
 * arguments to an AttendanceMessageModel and relays the resulting ApplyJoinCompanyListBean or
 * error text to the AttendanceMessageView. The constructor must run first, because it creates the
 * model and binds the view. The request's Disposable is kept in the inherited compositeDisposable
 * with any others.
 */
package com.mivator.performance.presenter.message;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.model.message.AttendanceMessageModel;
import com.mivator.performance.view.message.view.AttendanceMessageView;

import io.reactivex.disposables.Disposable;

public class AttendanceMessagePresenter extends BasePresenter {

    private AttendanceMessageModel attendanceMessageModel;
    private AttendanceMessageView attendanceMessageView;

    /**
     * Empty hooks mean the list is fetched only when applyJoinCompanyList is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public AttendanceMessagePresenter(Context context, AttendanceMessageView attendanceMessageView) {
        this.attendanceMessageView = attendanceMessageView;
        attendanceMessageModel = new AttendanceMessageModel(context);
    }

    /**
     * 申请加入企业消息列表
     * @param receiveId
     * @param messageType
     * @param pageNumber
     */
    public void applyJoinCompanyList(String receiveId,int messageType,int pageNumber,int pageSize) {
        // The pageNumber and pageSize values are passed to the model unchanged; no range check
        // happens here.
        Disposable applyJoinCompanyListDisposable = attendanceMessageModel.applyJoinCompanyList(receiveId,messageType,pageNumber,pageSize,new BaseDataBridge.ApplyJoinCompanyListDataBridge() {
            @Override
            public void onSuccess(ApplyJoinCompanyListBean s) {
                // Uses the same callback name as the other message screens, and the bean reaches
                // the view without filtering.
                attendanceMessageView.onApplyJoinCompanyListSuccess(s);
            }

            @Override
            public void onError(String error) {
                attendanceMessageView.onError(error);
            }
        });
        compositeDisposable.add(applyJoinCompanyListDisposable);
    }
}
