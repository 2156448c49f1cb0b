/*
 * Presenter for the approval-record screen, with four requests: listing records to examine,
 * submitting an approval, listing completed records and reading the attendance settings. It builds
 * an ExamineApproveRecordModel from the Context. Each request passes the model a callback and
 * keeps the returned handle in the inherited compositeDisposable. The callback routes the outcome
 * to a dedicated ExamineApproveRecordView method. The record list and the completed list return
 * the same bean type, so the only thing that separates them in the view is which callback fires.
 */
package com.mivator.performance.presenter.process;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.model.process.ExamineApproveRecordModel;

public class ExamineApproveRecordPrestenter extends BasePresenter{
    private Context context;
    /**
     * ExamineApproveRecordView is declared in this same package, which is why it has no import.
     */
    private ExamineApproveRecordView examineApproveRecordView;
    private ExamineApproveRecordModel examineApproveRecordModel;

    public ExamineApproveRecordPrestenter(Context context, ExamineApproveRecordView examineApproveRecordView){
        this.context=context;
        this.examineApproveRecordView=examineApproveRecordView;
        this.examineApproveRecordModel=new ExamineApproveRecordModel(context);
    }

    public void examinApproveRecord(ApplyRecordBean applyRecordBean){
        this.compositeDisposable.add(examineApproveRecordModel.examinApproveRecord(applyRecordBean, new BaseDataBridge.ExamineApproveRecord() {
            @Override
            public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
                examineApproveRecordView.onSuccess(examineApproveRecordBean);
            }

            @Override
            public void onError(String error) {
                examineApproveRecordView.onError(error);
            }
        }));

    }

    public void examineApprove(ExamineApproveBean examineApproveBean){
        // Approval results go to onExamineSuccess and onExamineError, separate from the
        // record-list callbacks.
        this.compositeDisposable.add(examineApproveRecordModel.examineApprove(examineApproveBean, new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean processResultBean) {
                examineApproveRecordView.onExamineSuccess(processResultBean);
            }

            @Override
            public void onError(String error) {
                examineApproveRecordView.onExamineError(error);
            }
        }));
    }

    public void completeExaminApprove(ApplyRecordBean applyRecordBean){
        // The callback type and bean are the same as in examinApproveRecord, but results go to
        // onCompleteSuccess and onCompleteError. This keeps the two list responses apart in the
        // view.
        this.compositeDisposable.add(examineApproveRecordModel.completeExaminApprove(applyRecordBean, new BaseDataBridge.ExamineApproveRecord() {
            @Override
            public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
                examineApproveRecordView.onCompleteSuccess(examineApproveRecordBean);
            }

            @Override
            public void onError(String error) {
                examineApproveRecordView.onCompleteError(error);
            }
        }));
    }

    public void queryAttendanceSetting(String createBy){
        // Unlike ApplyRecordPrestenter, this query yields an AttendanceSettingBean. Its failure
        // falls back to the shared onError because the view has no dedicated error method for it.
        this.compositeDisposable.add(examineApproveRecordModel.queryAttendanceSetting(createBy, new BaseDataBridge.AttendanceSettingDataBridge() {
            @Override
            public void onSuccess(AttendanceSettingBean attendanceSettingBean) {
                examineApproveRecordView.onQueryAttendanceSettingSuccess(attendanceSettingBean);
            }

            @Override
            public void onError(String error) {
                examineApproveRecordView.onError(error);
            }
        }));
    }


    /**
     * This override is empty; none of the four requests is started or cancelled here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
