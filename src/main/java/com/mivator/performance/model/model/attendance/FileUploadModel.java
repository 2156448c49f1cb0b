/*
 * Sends attendance images to the server as multipart uploads, either one file or a list, each
 * paired with a JSON part built from the caller's ids. Both upload methods serialize a parameter
 * bean with Gson and wrap it as a text/plain body under the key request. Each then subscribes to
 * the api manager's call on the io scheduler, with results delivered on the main thread. The
 * latest subscription handle and the last result of each kind live in fields shared by every call
 * on the instance, and the outcome reaches the caller through the BaseDataBridge.
 */
package com.mivator.performance.model.model.attendance;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.FileListUpLoadParamBean;
import com.mivator.performance.model.entity.attendance.FileUpLoadParamBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadModel implements BaseModel {

    private AttendanceApiManager attendanceApiManager;
    /**
     * Set by onSubscribe of whichever upload subscribed last, so a second call on the same
     * instance replaces the handle stored by the first.
     */
    private Disposable disposable;
    /**
     * Null when the no-argument constructor is used; then onSubscribe skips the network check and
     * the request goes ahead regardless.
     */
    private Context context;
    /**
     * Holds the value from onNext until onComplete passes it to the bridge, and keeps it between
     * calls.
     */
    private AttendanceUploadBean attendanceUploadBean;
    private AttendanceUploadListBean attendanceUploadListBean;

    /**
     * Leaves context null, so neither upload checks connectivity first.
     */
    public FileUploadModel() {
        attendanceApiManager = AttendanceApiManager.getApiManager();
    }

    public FileUploadModel(Context context) {
        this.context = context;
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    public Disposable attendanceUploadFile(String userId, String fileType, String createBy, File mFile, BaseDataBridge baseDataBridge) {
        // OkHttp reads the file when the body is written, so the file must still exist when the
        // request runs on the io thread. It must exist then, not only when this method is called.
        // This part is typed image/jpg, while the list upload uses image/jpeg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), mFile);
        // The server sees the file's own name under the form field file, e.g. a File for
        // /sdcard/a/photo_1.jpg is sent as photo_1.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", mFile.getName(), requestFile);
        FileUpLoadParamBean fileUpLoadParamBean = new FileUpLoadParamBean(userId,fileType,createBy);
        Gson gson = new Gson();
        String json = gson.toJson(fileUpLoadParamBean);
        Map<String,RequestBody> requestBodyMap = new HashMap<>();
        // The serialized ids travel as a separate part under the key request, beside the file
        // part.
        requestBodyMap.put("request",toRequestBody(json));

        // subscribeOn runs the network call on the io scheduler; observeOn moves onNext, onError
        // and onComplete to the main thread before the bridge is called.
        attendanceApiManager.attendanceUpload(requestBodyMap, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendanceUploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs while subscribe is still executing, so this field is
                        // filled before the method returns it.
                        disposable = d;
                        // With no network the subscription is disposed and the bridge gets the
                        // text of R.string.net. This happens during subscribe on the calling
                        // thread, not through observeOn.
                        if(context != null && !NetWorkUtils.isNetworkAvailable(context)){
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AttendanceUploadBean value) {
                        // Only stored here. If several values arrive, just the last one reaches
                        // the bridge in onComplete.
                        attendanceUploadBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, in which case the bridge receives null.
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without onNext, this passes whatever the field
                        // already held, which is null on a fresh instance.
                        baseDataBridge.onSuccess(attendanceUploadBean);
                    }
                });


        // This is this call's subscription unless another call on the instance subscribed in
        // between; disposing it stops delivery to the observer above.
        return disposable;
    }

    /**
     * fileTypes travels inside the JSON part. addFileArray becomes one "file" part per file,
     * in list order.
     */
    public Disposable attendanceUploadFileList(String userId, Map<String,String> fileTypes,String createBy, List<File> addFileArray,
                                               BaseDataBridge baseDataBridge) {
        // Builds the file parts before anything else. A null list throws here, before any request
        // is made, and an empty list yields no file parts.
        List<MultipartBody.Part> multipartBodyPartList = filesToMultipartBodyParts(addFileArray);

        // fileTypes is a Map, so Gson writes it as a nested JSON object keyed by the map's keys.
        FileListUpLoadParamBean fileUpLoadParamBean = new FileListUpLoadParamBean(userId,fileTypes,createBy);
        Gson gson = new Gson();
        String json = gson.toJson(fileUpLoadParamBean);
        Map<String,RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("request",toRequestBody(json));

        // Same threading, network check and bridge flow as the single-file upload, but the result
        // lands in attendanceUploadListBean.
        attendanceApiManager.attendanceUploadList(requestBodyMap, multipartBodyPartList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendanceUploadListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if(context != null && !NetWorkUtils.isNetworkAvailable(context)){
                            disposable.dispose();
                            baseDataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AttendanceUploadListBean value) {
                        attendanceUploadListBean = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseDataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        baseDataBridge.onSuccess(attendanceUploadListBean);
                    }
                });

        return disposable;
    }

    public static RequestBody toRequestBody(String value) {
        // No charset is given, so OkHttp encodes the string as UTF-8 and appends charset=utf-8 to
        // the content type.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Each file becomes a part named file with type image/jpeg, in list order. For example,
     * [a.jpg, b.jpg] gives two parts, both named file, carrying the filenames a.jpg and b.jpg.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Sized to the input so the list never grows; files.size() also throws on a null list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
}
