/*
 * Uploads attendance files through FileUploadModel and reports the result to FileUploadView. One
 * method sends a single File with an explicit fileType. The other sends a list of files together
 * with a map of extra text fields. Both add their model handle to the inherited
 * compositeDisposable. Each has its own success callback, and both send failures to the shared
 * onError.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.model.attendance.FileUploadModel;
import com.mivator.performance.view.attendance.view.FileUploadView;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FileUploadPresenter extends BasePresenter {

    private FileUploadView fileUploadView;

    private final FileUploadModel fileUploadModel;

    public FileUploadPresenter(Context mContext,FileUploadView fileUploadView){
        this.fileUploadView = fileUploadView;
        fileUploadModel = new FileUploadModel(mContext);
    }

    /**
     * The single upload sends fileType explicitly. The list upload has no fileType parameter and
     * carries its extra fields in textMap.
     */
    public void fileUpload(String userId, String fileType,String createBy,File mFile){
        // The File object is passed as given; this method does not check whether it exists or is
        // readable.
        compositeDisposable.add(
                fileUploadModel.attendanceUploadFile(userId, fileType, createBy, mFile, new BaseDataBridge.AttendanceUploadFileDataBridge() {
                    @Override
                    public void onSuccess(AttendanceUploadBean bean) {
                        fileUploadView.onAttendanceUploadFileSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        fileUploadView.onError(msg);
                    }
                })
        );
    }

    /**
     * fileTypes and addFileArray go to the model unchanged. An empty or null list is not rejected
     * here.
     */
    public void fileListUpload(String userId, Map<String,String> fileTypes, String createBy, List<File> addFileArray){
        // The map of extra fields and the file list travel together to the model; which entries
        // pair with which file is left to the model.
        compositeDisposable.add(
                fileUploadModel.attendanceUploadFileList(userId, fileTypes, createBy, addFileArray, new BaseDataBridge.AttendanceUploadListDataBridge() {
                    @Override
                    public void onSuccess(AttendanceUploadListBean bean) {
                        fileUploadView.onAttendanceUploadFileListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // Single and list uploads share this error callback, so the view has to
                        // track which kind of upload it started.
                        fileUploadView.onError(msg);
                    }
                })
        );
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
