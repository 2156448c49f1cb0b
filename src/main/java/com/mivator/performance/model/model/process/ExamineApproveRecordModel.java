/*
 * Turns four AttendanceApiManager requests (approval record, approve, complete approval,
 * attendance settings) into RxJava calls that work on the io scheduler and report on the Android
 * main thread through a BaseDataBridge. Every method uses the same observer. onSubscribe keeps the
 * Disposable in the shared disposable field and cancels at once with the network error text when
 * the device is offline. onNext caches the emitted bean in a field, and onComplete passes that
 * cached bean to onSuccess. Failures reach onError as the throwable's message.
 */
package com.mivator.performance.model.model.process;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ExamineApproveRecordModel implements BaseModel{
    private Context context;
    private AttendanceApiManager manager;
    /**
     * These three fields hold the last bean emitted by the matching request and are read in
     * onComplete. They persist across calls, so a stream that completes without emitting hands
     * onSuccess an earlier result, or null if none has arrived yet.
     */
    private AttendanceSettingBean attendanceSettingBean;
    /**
     * Shared by all four methods, and each onSubscribe overwrites it. Because subscribeOn calls
     * onSubscribe synchronously inside subscribe, each method can return it right after
     * subscribing.
     */
    private Disposable disposable;
    private ExamineApproveRecordBean examineApproveRecordBean;
    private ProcessResultBean processResultBean;

    public ExamineApproveRecordModel(Context context) {
        this.context = context;
        manager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Calls manager.examinApproveRecord with the ApplyRecordBean and delivers the
     * ExamineApproveRecordBean it emits. The returned Disposable cancels the request.
     */
    public Disposable examinApproveRecord(ApplyRecordBean applyRecordBean, final BaseDataBridge dataBridge) {
        manager.examinApproveRecord(applyRecordBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExamineApproveRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // The check runs after the Observable is already subscribed, so disposing
                        // here stops the io work and onSuccess does not follow this error. A null
                        // context skips the check entirely.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(ExamineApproveRecordBean examineApproveRecordBean) {
                        ExamineApproveRecordModel.this.examineApproveRecordBean = examineApproveRecordBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs once the stream ends normally, on the main thread. Under the Rx
                        // contract onError and onComplete exclude each other, so the bridge hears
                        // a single outcome per request.
                        dataBridge.onSuccess(examineApproveRecordBean);
                    }
                });
        return disposable;

    }

    /**
     * Same flow as examinApproveRecord, but it submits an ExamineApproveBean and reports the
     * ProcessResultBean, caching it in its own field.
     */
    public Disposable examineApprove(ExamineApproveBean examineApproveBean, final BaseDataBridge dataBridge) {
        manager.examineApprove(examineApproveBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProcessResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(ProcessResultBean processResultBean) {
                        ExamineApproveRecordModel.this.processResultBean = processResultBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(processResultBean);
                    }
                });
        return disposable;

    }

    /**
     * Same flow as examinApproveRecord, through manager.completeExaminApprove. It writes the same
     * examineApproveRecordBean field, so the results of the two methods overwrite each other.
     */
    public Disposable completeExaminApprove(ApplyRecordBean applyRecordBean, final BaseDataBridge dataBridge) {
        manager.completeExaminApprove(applyRecordBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExamineApproveRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(ExamineApproveRecordBean examineApproveRecordBean) {
                        ExamineApproveRecordModel.this.examineApproveRecordBean = examineApproveRecordBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(examineApproveRecordBean);
                    }
                });
        return disposable;

    }

    /**
     * Builds a filter from createBy, URL-encodes it and queries the attendance settings. The rest
     * follows the shared observer flow.
     */
    public Disposable queryAttendanceSetting(String createBy, final BaseDataBridge dataBridge) {
        // createBy is inserted as is, without quotes. For example, createBy 12 gives
        // {'createBy':12}, which the next step encodes to %7B%27createBy%27%3A12%7D for the
        // request.
        String jsonWhere = "{'createBy':" + createBy + "}";
        try {
            jsonWhere = URLEncoder.encode(jsonWhere, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. If it did, the unencoded text would be sent.
            e.printStackTrace();
            LogUtils.e(getClass().getName(), e.getMessage());
        }
        manager.queryAttendanceSetting(jsonWhere)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendanceSettingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AttendanceSettingBean attendanceSettingBean) {
                        ExamineApproveRecordModel.this.attendanceSettingBean = attendanceSettingBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(attendanceSettingBean);

                    }
                });

        return disposable;
    }

}
