/*
 * Runs face enrolment from a live camera preview. onResume opens the chosen camera and starts the
 * preview once the surface exists, either directly or from surfaceCreated, and onPause releases
 * the camera. The button takes one picture: uploadFace writes it to a cache file,
 * FileUploadPresenter uploads it, and onAttendanceUploadFileSuccess hands the returned path to
 * CheckInPresenter. The progress dialog stays open and the button stays disabled across both
 * requests, until onFaceInputSuccess finishes the screen or onError reopens the preview for
 * another try.
 */
package com.mivator.performance.view.mine.activity;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;
import com.mivator.performance.model.entity.mine.RefreshFaceStatusMessage;
import com.mivator.performance.presenter.attendance.CheckInPresenter;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 人脸录入: a preview of the front camera; the button takes a picture, uploads it (sysFtp/upload) and
 * enrols its stored path with mongoDBUserInfo/faceIn. Then the stored isFace flag is set and
 * RefreshFaceStatusMessage tells the screens that read it.
 */
public class CameraPreviewActivity extends BaseActivity implements SurfaceHolder.Callback, FileUploadView, CheckInView {
    @BindView(R.id.face_input_titleBar)
    TitleBarView faceInputTitleBar;
    private SurfaceView surfaceView;
    private Button takeButton;
    private Camera camera;
    /**
     * Stays 0, the first camera, when no camera reports facing front.
     */
    private int cameraId;
    private String id;
    private String createBy;
    private FileUploadPresenter fileUploadPresenter;
    private CheckInPresenter checkInPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        ButterKnife.bind(this);
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview_surface);
        takeButton = (Button) findViewById(R.id.camera_preview_take);
        // Registering here lets surfaceCreated start the preview when the surface appears after
        // the camera has opened.
        surfaceView.getHolder().addCallback(this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        checkInPresenter = new CheckInPresenter(this, this);
    }

    @Override
    protected void initData() {
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = userInfo.getString("id", "");
        createBy = userInfo.getString("createBy", "");
        // The front camera when there is one, else the first.
        Camera.CameraInfo info = new Camera.CameraInfo();
        // When there are several front cameras, the last one found wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
    }

    @Override
    protected void initEvents() {
        faceInputTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an open camera, for example when opening failed in onResume, the tap is
                // ignored.
                if (camera == null) {
                    return;
                }
                // The button is disabled so a second tap cannot start another capture while this
                // one is taken and uploaded.
                takeButton.setEnabled(false);
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera c) {
                        uploadFace(data);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opening can fail when the camera is busy or not permitted. In that case camera stays
            // null and the screen shows a message instead of a preview.
            camera = Camera.open(cameraId);
            // Rotates the preview 90 degrees clockwise to suit a portrait screen.
            camera.setDisplayOrientation(90);
            // If the surface is not ready yet, surfaceCreated starts the preview later.
            if (surfaceView.getHolder().getSurface().isValid()) {
                startPreview();
            }
        } catch (RuntimeException e) {
            ToastUtils.showShort(this, "无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera while this screen is in the background; onResume opens
        // it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startPreview() {
        // Either caller may run first: before the camera opens this returns at once, and the other
        // path starts the preview.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes the JPEG the camera gave into the cache and uploads it as a check-in photo (type 2). */
    private void uploadFace(byte[] jpeg) {
        // The file name is fixed, so each try overwrites the previous picture.
        File face = new File(getExternalCacheDir(), "face_input.jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(jpeg);
        } catch (IOException e) {
            onError(e.getMessage());
            return;
        }
        // The dialog is shown only after the file is written, and it is closed in
        // onFaceInputSuccess or onError.
        showDialog();
        fileUploadPresenter.fileUpload(id, "2", createBy, face);
    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean uploadBean) {
        // Any other code ends in onError. On success, the returned data is the stored path sent
        // for enrolment, with the dialog still open.
        if ("000000".equals(uploadBean.getCode())) {
            checkInPresenter.attendanceFaceInput(id, createBy, uploadBean.getData());
        } else {
            onError(uploadBean.getMessage());
        }
    }

    @Override
    public void onFaceInputSuccess(FaceInputBean faceInputBean) {
        closeDialog();
        // The flag is written before the event is posted, so screens that reread isFace on that
        // event see true.
        getSharedPreferences("userInfo", MODE_PRIVATE).edit().putBoolean("isFace", true).commit();
        EventBus.getDefault().post(new RefreshFaceStatusMessage());
        ToastUtils.showShort(this, "人脸录入成功");
        finish();
    }

    /** A failed upload or enrolment lets the user take the picture again. */
    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(this, msg);
        // Taking a picture stops the camera's preview, so the preview is restarted along with the
        // button for the next try.
        takeButton.setEnabled(true);
        startPreview();
    }

    /**
     * This screen uses only the upload and face-input callbacks; the other view callbacks do
     * nothing here.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean listBean) {
    }

    @Override
    public void onRefreshTimeSuccess(String nowTime, boolean isOnTime) {
    }

    @Override
    public void onCheckInSuccess(AttendanceCheckInBean bean) {
    }

    @Override
    public void onCheckFaceSuccess(CheckFaceBean checkFaceBean) {
    }

    @Override
    public void onHalfCheckInSuccess(HalfCheckInBean bean) {
    }
}
