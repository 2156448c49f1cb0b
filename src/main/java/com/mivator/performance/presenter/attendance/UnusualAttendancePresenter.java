/*
 * Requests an organisation report through UnusualAttendanceModel and hands the result to
 * UnusualAttendanceView. Either constructor sets the view and model fields once. The report call
 * forwards its four strings with a callback that sends success to onFindOrgReportSuccess and
 * failure to onError.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.FindOrgReportBean;
import com.mivator.performance.model.model.attendance.UnusualAttendanceModel;
import com.mivator.performance.view.attendance.view.UnusualAttendanceView;

public class UnusualAttendancePresenter extends BasePresenter {

    private final UnusualAttendanceModel unusualAttendanceModel;
    private UnusualAttendanceView unusualAttendanceView;

    /**
     * Builds its own model from the Context; the Context itself is not stored.
     */
    public UnusualAttendancePresenter(Context context, UnusualAttendanceView unusualAttendanceView) {
        this.unusualAttendanceView = unusualAttendanceView;
        unusualAttendanceModel = new UnusualAttendanceModel(context);
    }

    /**
     * Takes a ready model instead of creating one from a Context, so a caller can supply its own
     * instance.
     */
    public UnusualAttendancePresenter(UnusualAttendanceView unusualAttendanceView, UnusualAttendanceModel unusualAttendanceModel) {
        this.unusualAttendanceView = unusualAttendanceView;
        this.unusualAttendanceModel = unusualAttendanceModel;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void findOrgReport(
            String createBy,
            String beginDate,
            String endDate,
            String type
    ) {

        // type goes to the model unchanged along with the date range, and the callback's two
        // branches are the only route from this request back to the view.
        unusualAttendanceModel.findOrgReport(createBy, beginDate, endDate, type, new BaseDataBridge.FindOrgReportDataBridge() {
            @Override
            public void onSuccess(FindOrgReportBean findOrgReportBean) {
                unusualAttendanceView.onFindOrgReportSuccess(findOrgReportBean);
            }

            @Override
            public void onError(String msg) {
                unusualAttendanceView.onError(msg);
            }
        });

    }
}
