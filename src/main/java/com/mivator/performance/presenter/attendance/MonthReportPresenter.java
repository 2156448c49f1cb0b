/*
 * Requests a monthly attendance report through MonthReportModel for a user and a date range, and
 * passes the MonthReportBean or the error message to MonthReportView. The request handle goes into
 * the inherited compositeDisposable. The presenter keeps no report data of its own.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.MonthReportBean;
import com.mivator.performance.model.model.attendance.MonthReportModel;
import com.mivator.performance.view.attendance.view.MonthReportView;

import io.reactivex.disposables.Disposable;

public class MonthReportPresenter extends BasePresenter {

    private MonthReportView monthReportView;

    private final MonthReportModel monthReportModel;
    private Disposable mDisposable;

    public MonthReportPresenter(Context mContext,MonthReportView monthReportView){
        this.monthReportView = monthReportView;
        monthReportModel = new MonthReportModel(mContext);
    }

    /**
     * 获取月报接口
     * @param arMUserId
     */
    public void findMonthReport(String arMUserId , String createBy , String beginDate , String endDate){
        // beginDate and endDate are strings forwarded unchanged, in the order arMUserId, createBy,
        // beginDate, endDate. Their format is set by the caller. A failure reaches the view's
        // onError with the message only.
        compositeDisposable.add(
                monthReportModel.findMonthReport(arMUserId, createBy, beginDate, endDate, new BaseDataBridge.MonthReportDataBridge() {
                    // Success is reported through onFindMonthReportSuccess with the bean as the
                    // model returned it.
                    @Override
                    public void onSuccess(MonthReportBean bean) {
                        monthReportView.onFindMonthReportSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        monthReportView.onError(msg);
                    }
                })
        );

    }

    /**
     * The BasePresenter lifecycle hooks are empty, so a report request is not cancelled when the
     * screen pauses.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

}
