/*
 * Fetches footprint records for a user. The two ids are serialized to JSON with Gson, URL-encoded
 * and handed to the api manager. The response is observed on the main thread and forwarded to a
 * BaseDataBridge. The subscription handle and the last received FootprintBean are kept in fields
 * that every call on the instance overwrites.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.FootprintBean;
import com.mivator.performance.model.entity.attendance.baidu.FootprintParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FootprintRecordModel implements BaseModel {
    private AttendanceApiManager attendanceApiManager;
    private Disposable disposable;
    private FootprintBean footprintBean;
    /**
     * Stays null with the no-argument constructor, which turns off the network check in
     * onSubscribe.
     */
    private Context context;

    public FootprintRecordModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public FootprintRecordModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public Disposable footprintRecord(String createBy, String asrMUserId, BaseDataBridge
            baseDataBridge) {
        FootprintParamBean footprintParamBean = new FootprintParamBean(createBy, asrMUserId);
        Gson gson = new Gson();
        String json = gson.toJson(footprintParamBean);
        // Keeps the raw JSON as the value sent if encoding throws.
        String url = json;
        try {
            // Percent-encodes the JSON so it fits in a URL, e.g. {"a":"b"} becomes
            // %7B%22a%22%3A%22b%22%7D, and spaces become +.
            url = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.footprintRecord(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FootprintBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Filled during subscribe, so footprintRecord can return it; disposing
                        // that handle stops delivery to this observer.
                        disposable = d;
                        // Runs only when a Context was supplied. Without a network the request is
                        // dropped and the bridge gets the text of R.string.net.
                        if (context != null && !NetWorkUtils.isNetworkAvailable
                                (context)) {
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R
                                    .string.net));
                        }
                    }

                    @Override
                    public void onNext(FootprintBean value) {
                        // Only stored; onComplete hands the last value to the bridge.
                        footprintBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Passes the field as it stands, which is null if the stream completes
                        // without a value on a fresh instance.
                        baseDataBridge.onSuccess(footprintBean);
                    }
                });

        return disposable;
    }
}
