/*
 * Runs the face-scan step of attendance. It opens a camera preview on a TextureView, samples about
 * one preview frame per second and checks each sample on a worker thread for one face of
 * acceptable size and position. Once the 1.5 s warm-up has passed, the first accepted face is
 * saved as a JPEG; after a one-second hold, flag is set so later sampled frames also start checks,
 * and once mapList holds more than one path the newest one is compressed and uploaded. The upload
 * reply drives a chain of presenter callbacks: checkFace, then a full check-in, a halfway check-in
 * or an EventBus hand-off; a face-check rejection, both check-in replies and the hand-off all call
 * finish(). Frame state is shared through atomics and the synchronized mapList, and a 60 s timer
 * started in onStart stops the camera and shows a timeout popup.
 */
package com.mivator.performance.view.attendance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.FaceDetector;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInMessageBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.presenter.attendance.CheckInPresenter;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.utils.CameraUtils;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.DensityUtil;
import com.mivator.performance.utils.FaceHelper;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MD5Util;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.widget.AutoFitTextureView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫描人脸并提交考勤
 */
public class NewFaceScanActivity extends BaseActivity implements Camera.PreviewCallback, FileUploadView, CheckInView {
    private Context mContext;
    private SurfaceTexture mSurface;
    private AutoFitTextureView textureView;
    private Camera mCamera;
    private FaceHelper mFaceHelper;
    private HandlerThread mFaceHandleThread;
    private Handler mFaceHandle;
    private ImageView mImg;
    TitleBarView faceCheckInputTitleBar;
    private String id;
    /**
     * Delay before the timeout popup, in milliseconds: 60_000 ms is 60 seconds, counted from each
     * onStart that runs while isTimeout is still false.
     */
    private static final long FACE_TIMEOUT_TIME = 60_000;
    /**
     * Set by the timeout runnable; once true, onStart neither opens the camera nor schedules
     * another timeout.
     */
    private boolean isTimeout = false;
    private TextView prompt;
    private String date;
    /**
     * Read from the "signType" extra, -1 when absent, and sent as a string in full check-ins and
     * in the EventBus hand-off.
     */
    private int signType;
    /**
     * When false, a passed face check does not check in here; onCheckFaceSuccess posts the
     * uploaded photo data over EventBus and finishes instead.
     */
    private boolean completeInfo;
    private String comment;
    private String address;
    private double longitude;
    private double latitude;
    private String createBy;
    private String departmentId;
    private int index;
    /**
     * Faces saved since the last reset; onPreviewFrame sends frames to the pool while it is below
     * 1 and switches to the flag-gated path after that. Reset to 0 by init, reStartCamera, an
     * off-centre face and a null first face.
     */
    private AtomicInteger checkedFaceCount = new AtomicInteger();
    private List<String> faceList = new ArrayList<>();
    /**
     * Synchronized view over faceList holding saved face photo paths in save order; FaceThread
     * workers append to it, and onPreviewFrame reads its size and last entry.
     */
    private List<String> mapList;
    private float centerX = 0f;
    private float centerY = 0f;
    /**
     * Set once compressPicture has started, so later frames do not upload again; only
     * reStartCamera clears it.
     */
    private boolean isVarified = false;

    /**
     * Becomes true 1.5 s after a preview starts (see initCamera); until then a face that passes
     * every check is neither counted nor saved. stopCamera sets it back to false.
     */
    private AtomicBoolean isDelay = new AtomicBoolean(false);
    private String minCommentPhoto = "";
    private String minPhotoName = "";
    /**
     * Set by the FaceThread that saves the first face, after its one-second hold; while it is
     * false and a face has been counted, onPreviewFrame starts no new checks.
     */
    private AtomicBoolean flag = new AtomicBoolean(false);
    /**
     * facePhotoPath and minPhotoName are written on the io thread in compressPicture and read by
     * its main-thread consumer.
     */
    private String facePhotoPath;
    private String commentPhoto;
    private String mapPhoto;
    private boolean isMiddle;
    private FileUploadPresenter fileUploadPresenter;
    private CheckInPresenter checkInPresenter;
    /**
     * Used only to stamp timing logs, down to milliseconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    /**
     * Upload reply kept for onCheckFaceSuccess, which reads entries 0 and 1 of its data list.
     */
    private AttendanceUploadListBean attendanceUploadListBean;
    /**
     * Camera id passed to Camera.open and taken from cameras; FaceThread compares it with 0 to
     * choose an extra 180° turn and a smaller minimum eye distance.
     */
    private int cameraPos;
    /**
     * Ids of front- and back-facing cameras in id order, filled by getCameraInfo.
     */
    private ArrayList<Integer> cameras;
    int degrees = 0;
    private ExecutorService executorService;
    /**
     * Display orientation last applied by setCameraDisplayOrientation; each FaceThread reads it
     * when built to choose its bitmap rotation.
     */
    private int mOrienta = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Keeps the display awake for the whole scan, up to the 60 s timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_scan);
        ButterKnife.bind(this);
        // initView registers the surface listener; init then loads user ids, intent extras and the
        // camera list, and creates the presenters and the worker pool.
        initView();
        init();
    }

    private void init() {
        checkedFaceCount.set(0);
        // User ids come from the "userInfo" preferences, with an empty string for an absent key,
        // and are passed to the upload and check-in presenters.
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = preferences.getString("id", "");
        departmentId = preferences.getString("departMentId", "");
        createBy = preferences.getString("createBy", "");
        Intent intent = getIntent();
        // Location, comment and photo extras are passed on to the check-in calls; missing doubles
        // default to 0.0 and missing strings are null.
        longitude = intent.getDoubleExtra("longitude", 0.0);
        latitude = intent.getDoubleExtra("latitude", 0.0);
        address = intent.getStringExtra("address");
        comment = intent.getStringExtra("comment");
        commentPhoto = intent.getStringExtra("commentPhoto");
        minCommentPhoto = intent.getStringExtra("minCommentPhoto");
        mapPhoto = intent.getStringExtra("mapPhoto");
        date = intent.getStringExtra("date");
        signType = intent.getIntExtra("signType", -1);
        isMiddle = intent.getBooleanExtra("isMiddle", false);
        completeInfo = intent.getBooleanExtra("completeInfo", false);
        // Both lists share storage: paths added through mapList land in faceList.
        mapList = Collections.synchronizedList(faceList);
        cameras = new ArrayList<>();
        getCameraInfo();
        mFaceHelper = FaceHelper.getInstance();
        mFaceHelper.setZoom(1.0f);
        mFaceHelper.setRectFlagOffset(2.f);
        // The "face" HandlerThread and its Handler are created here and shut down in onDestroy;
        // frame checks themselves run on executorService or on plain threads.
        mFaceHandleThread = new HandlerThread("face");
        mFaceHandleThread.start();
        mFaceHandle = new Handler(mFaceHandleThread.getLooper());
        // Without camera permission a request with code 1 is made; onRequestPermissionsResult
        // opens the camera once it is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
        fileUploadPresenter = new FileUploadPresenter(this, this);
        checkInPresenter = new CheckInPresenter(this, this);
        // Cached pool: every frame sampled while no face is counted runs here, and threads are
        // created as needed.
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * Collects front- and back-facing ids only; the two checks exclude each other, so each id is
     * added once. If no camera matches, the list stays empty and cameras.get(0) in onStart throws
     * IndexOutOfBoundsException.
     */
    private void getCameraInfo() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                cameras.add(i);
            }
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                cameras.add(i);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isTimeout) {
            // Picks the second listed id when there are two or more, else the first. On the first
            // start isFirst is still true, so initCamera only opens and configures the camera, and
            // the preview starts when the surface becomes available.
            cameraPos = cameras.size() > 1 ? cameras.get(1) : cameras.get(0);
            initCamera(cameraPos);
            // Each onStart before the timeout posts a fresh 60 s runnable; the isFinishing check
            // keeps a closing screen from showing the popup.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        // Marking the timeout makes a later onStart leave the camera closed.
                        isTimeout = true;
                        closeDialog();
                        showTimeoutPopWindow();
                    }
                }
            }, FACE_TIMEOUT_TIME);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released on every stop; onStart reopens it unless the timeout has fired.
        stopCamera();
    }

    private void showTimeoutPopWindow() {
        // The popup is 5/6 of the screen width: a 1080 px wide screen gives 900 px. The camera is
        // stopped first, so no more frames are checked while it shows.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int width = outMetrics.widthPixels;
        stopCamera();
        View contentView = LayoutInflater.from(this).inflate(R.layout.face_scan_timeout_layout, null);
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(false)//是否PopupWindow　以外触摸dissmiss
                .size(width * 5 / 6, WindowManager.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView confirm = (TextView) contentView.findViewById(R.id.face_scan_timeout_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                finish();
            }
        });
        // Any dismissal finishes the activity, not only the confirm button.
        mCustomPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCustomPopWindow.dissmiss();
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Clearing isFirst makes the initCamera call below open the camera and
                    // start the preview.
                    isFirst = false;
                    // Same camera choice as onStart: the second listed id when two or more exist.
                    cameraPos = cameras.size() > 1 ? cameras.get(1) : cameras.get(0);
                    initCamera(cameraPos);
                } else {
                    // Denial only shows a toast; the screen stays open with no preview.
                    Toast.makeText(this, "CAMERA PERMISSION DENIED", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tears down the camera and clears the gating flags, so the next initCamera starts with a
     * fresh 1.5 s warm-up. Does nothing when no camera is open, so the calls from onStop, the back
     * key, the timeout and onDestroy can overlap.
     */
    private void stopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            // The frame callback is removed before release, so no further frames are delivered for
            // this camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            xzzd = false;
            flag.set(false);
            isDelay.set(false);
        }
    }

    /**
     * Time of the last sampled frame in ms, read and written only by onPreviewFrame.
     */
    private long time;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || data.length <= 0) {
            return;
        }
        // Throttle: a frame is sampled only when more than 1000 ms have passed since the last
        // sampled one. At 30 fps about one frame in thirty gets past this point.
        if (System.currentTimeMillis() - time > 1000) {
            time = System.currentTimeMillis();
        } else {
            return;
        }
        // Before any face is counted, each sampled frame is checked on the pool.
        if (checkedFaceCount.get() < 1) {
            executorService.execute(new FaceThread(data, camera, ++index));
        } else {
            // After the first face is counted, frames are checked only once flag is set; each such
            // frame gets its own thread and shows the progress dialog again.
            if (flag.get()) {
                new Thread(new FaceThread(data, camera, ++index)).start();
                showDialog();
            }
            // Upload starts when at least two face photos are saved: the newest path is
            // compressed, and isVarified keeps this branch from running again until reStartCamera.
            if (!isVarified) {
                if (mapList.size() > 1) {
                    LogUtils.e("faceScan", "compressPictureStart:" + dateFormat.format(new Date(System.currentTimeMillis())));
                    compressPicture(mapList.get(mapList.size() - 1));
                    isVarified = true;
                }
            }
        }

    }

    /**
     * Compression runs on the RxJava io scheduler and stores both output paths in fields; the
     * consumer then runs on the main thread and uploads the two files.
     */
    private void compressPicture(final String facePhoto) {
        LogUtils.e("faceScan", "开转:" + dateFormat.format(new Date(System.currentTimeMillis())));
        showDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Returns two paths: index 0 becomes facePhotoPath and index 1 becomes
                // minPhotoName.
                String[] strings = PhotoBitmapUtil.compressOriginalAndThumbnail(facePhoto, 200 * 1024, 270, 480, 500 * 1024, 180, 320);
                LogUtils.e("faceScan", "compressPictureEnd:" + dateFormat.format(new Date(System.currentTimeMillis())));
                facePhotoPath = strings[0];
                minPhotoName = strings[1];
                emitter.onNext("finishCompressPhoto");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Each file is tagged "2" under its file name; the list holds the full
                        // photo first and the small photo second.
                        Map<String, String> map = new HashMap<String, String>();
                        List<File> files = new ArrayList<>();
                        final File facePhotoFile = new File(facePhotoPath);
                        final File minPhotoFile = new File(minPhotoName);
                        files.add(facePhotoFile);
                        files.add(minPhotoFile);
                        map.put(facePhotoFile.getName(), "2");
                        map.put(minPhotoFile.getName(), "2");
                        LogUtils.e("faceScan", "上传开始:" + dateFormat.format(new Date(System.currentTimeMillis())));
                        // The reply arrives in onAttendanceUploadFileListSuccess, or in onError on
                        // failure.
                        fileUploadPresenter.fileListUpload(id, map, createBy, files);
                    }
                });
    }

    /**
     * Resets the face count and the upload guard, then reopens the same cameraPos with a fresh
     * warm-up. mapList is not cleared, so paths saved earlier still count toward the size check in
     * onPreviewFrame.
     */
    private void reStartCamera() {
        checkedFaceCount.set(0);
        isVarified = false;
        stopCamera();
        initCamera(cameraPos);
    }

    private void initView() {
        textureView = (AutoFitTextureView) findViewById(R.id.mCamera);
        prompt = (TextView) findViewById(R.id.prompt);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prompt.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom margin scales 240 px by screen height over 1334: a 1334 px tall screen gets
        // 240 px, and a 1920 px screen gets 1920 × 240 / 1334 ≈ 345.4, truncated to 345.
        layoutParams.setMargins(0, 0, 0, (int) (height * 1f / 1334f * 240));
        prompt.setLayoutParams(layoutParams);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The texture is stored before initCamera so setPreviewTexture attaches this
                // surface; once onStart's call has cleared isFirst, this call starts the preview.
                mSurface = surface;
                initCamera(cameraPos);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // The title-bar back button closes the screen.
        faceCheckInputTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initCamera(int pos) {
        // Any camera already open is released before camera pos is opened.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
        // If Camera.open throws, mCamera stays null and the configuration below is skipped; if
        // only setPreviewTexture throws, configuration goes on with the open camera.
        try {
            mCamera = Camera.open(pos);
            mCamera.setPreviewTexture(mSurface);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (mCamera != null) {
            setCameraDisplayOrientation(this, pos, mCamera);
            mCamera.setPreviewCallback(this);

            Camera.Parameters parameters = mCamera.getParameters();
            // Supported modes are walked in list order; when both auto and continuous-picture are
            // supported, whichever comes later in the list is kept.
            for (String mode : parameters.getSupportedFocusModes()) {
                if (mode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
            }
            mCamera.setParameters(parameters);
            // Parameters are read again after the focus change, so the size list and the later
            // setParameters start from the camera's current state.
            Camera.Parameters param = mCamera.getParameters();
            List<Camera.Size> ppsfv = param.getSupportedPreviewSizes();

            // First call with an open camera: it only builds a text listing of sizes, such as
            // "0=:1920,1080  1=:1280,720  ", and leaves the preview stopped.
            if (isFirst) {
                isFirst = false;
                int i = 0;
                StringBuffer buffer = new StringBuffer();
                for (Camera.Size size : ppsfv) {
                    String s = i + "=:";
                    buffer.append(s);
                    String s1 = size.width + "," + size.height;
                    s1 += "  ";
                    buffer.append(s1);
                    i++;
                }
            } else {
                // Later calls take getCloselyPreSize's choice for the texture view's current width
                // and height, start the preview, and arm isDelay after 1500 ms on a separate
                // thread.
                Camera.Size preSize = CameraUtils.getCloselyPreSize(true, textureView.getWidth(), textureView.getHeight(), ppsfv);
                param.setPreviewSize(preSize.width, preSize.height);
                mCamera.setParameters(param);
                mCamera.startPreview();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            isDelay.set(true);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

    }

    /**
     * Computes the preview rotation from the display rotation and the camera's sensor orientation,
     * applies it to the camera and stores it in mOrienta.
     */
    public void setCameraDisplayOrientation(Activity activity,
                                            int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: sensor orientation 270 at rotation 0 gives (270 + 0) % 360 =
            // 270, then (360 − 270) % 360 = 90.
            result = (info.orientation + degree) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back camera example: orientation 90 with the display turned 90° gives (90 − 90 +
            // 360) % 360 = 0.
            result = (info.orientation - degree + 360) % 360;
        }
        this.mOrienta = result;
        camera.setDisplayOrientation(result);
    }


    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {

    }

    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        // Kept so onCheckFaceSuccess can read the uploaded entries.
        this.attendanceUploadListBean = attendanceUploadListBean;
        LogUtils.e("faceScan", "上传 结束:" + dateFormat.format(new Date(System.currentTimeMillis())));
        if ("000000".equals(attendanceUploadListBean.getCode())) {
            LogUtils.e("faceScan", "checkFace开始:" + dateFormat.format(new Date(System.currentTimeMillis())));
            // Entry 1 of the reply data goes to the face check, and entry 0 is used later as the
            // check-in photo; a reply with fewer than two entries throws IndexOutOfBoundsException
            // here. Any other code closes the dialog and shows the server message without
            // finishing.
            checkInPresenter.checkFace(createBy, attendanceUploadListBean.getData().get(1), id);
        } else {
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), attendanceUploadListBean.getMessage());
        }
    }

    @Override
    public void onCheckFaceSuccess(CheckFaceBean checkFaceBean) {
        LogUtils.e("faceScan", "checkFace结束:" + dateFormat.format(new Date(System.currentTimeMillis())));
        if ("000000".equals(checkFaceBean.getCode())) {
            if (completeInfo) {
                // A halfway check-in sends entry 0 as its photo with two empty strings and, unlike
                // the full check-in, no address test.
                if (isMiddle) {
                    LogUtils.e("faceScan", "中途CheckIn开始:" + dateFormat.format(new Date(System.currentTimeMillis())));
                    checkInPresenter.attendanceHalfCheckIn(departmentId, id, "", "", attendanceUploadListBean.getData().get(0), createBy, String.valueOf(longitude), String.valueOf(latitude), address);
                } else {
                    // A full check-in needs an address: an empty or null one stops here with a
                    // prompt to relocate, leaving the screen open.
                    if (TextUtils.isEmpty(address)) {
                        closeDialog();
                        ToastUtils.showShort(getApplicationContext(), "获取地理位置信息失败，请重新定位");
                    } else {
                        LogUtils.e("faceScan", "CheckIn开始:" + dateFormat.format(new Date(System.currentTimeMillis())));
                        checkInPresenter.attendanceCheckIn(departmentId, id, attendanceUploadListBean.getData().get(0), String.valueOf(longitude), String.valueOf(latitude), address, comment, commentPhoto, mapPhoto, String.valueOf(signType), date, createBy, minCommentPhoto, attendanceUploadListBean.getData().get(1));
                    }
                }
            } else {
                closeDialog();
                // Without completeInfo, both uploaded entries, the location and the extras go out
                // as an EventBus message, and this screen closes.
                EventBus.getDefault().post(new AttendanceCheckInMessageBean(attendanceUploadListBean.getData().get(1), attendanceUploadListBean.getData().get(0), String.valueOf(longitude), String.valueOf(latitude), address, mapPhoto, String.valueOf(signType), date));
                finish();
            }

        } else {
            // A rejected face check shows the server message and closes the screen.
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), checkFaceBean.getMessage());
            finish();
        }


    }

    @Override
    public void onCheckInSuccess(AttendanceCheckInBean attendanceCheckInBean) {
        LogUtils.e("faceScan", "CheckIn结束:" + dateFormat.format(new Date(System.currentTimeMillis())));
        closeDialog();
        LogUtils.e("faceScan", "停转:" + dateFormat.format(new Date(System.currentTimeMillis())));
        // Both outcomes post a refresh event and finish; only the toast differs.
        if ("000000".equals(attendanceCheckInBean.getCode())) {
            ToastUtils.showShort(getApplicationContext(), "考勤成功");
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            finish();
        } else {
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            ToastUtils.showShort(getApplicationContext(), attendanceCheckInBean.getMessage());
            finish();
        }
    }

    @Override
    public void onError(String error) {
        // An error ends the wait but keeps the screen open; isVarified stays true, so no new
        // upload begins until the camera is switched and reStartCamera runs.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), error);
    }

    @Override
    public void onRefreshTimeSuccess(String serverTime, boolean isSuccess) {

    }

    @Override
    public void onHalfCheckInSuccess(HalfCheckInBean halfCheckInBean) {
        LogUtils.e("faceScan", "中途CheckIn结束:" + dateFormat.format(new Date(System.currentTimeMillis())));
        closeDialog();
        // Same shape as onCheckInSuccess: refresh event and finish in both cases.
        if ("000000".equals(halfCheckInBean.getCode())) {
            ToastUtils.showShort(getApplicationContext(), "中途考勤成功");
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            finish();
        } else {
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            ToastUtils.showShort(getApplicationContext(), halfCheckInBean.getMessage());
            finish();
        }
    }

    @Override
    public void onFaceInputSuccess(FaceInputBean faceInputBean) {

    }

    /**
     * Checks one preview frame: NV21 to JPEG to bitmap, a turn by mMatrix, face detection, size
     * and position tests, then saving the photo. The rotation is fixed when the thread is built,
     * from mOrienta at that moment.
     */
    private class FaceThread implements Runnable {
        private byte[] mData;
        private ByteArrayOutputStream mBitmapOutput;
        private Matrix mMatrix;
        private Camera mtCamera;
        private int index;

        public FaceThread(byte[] data, Camera camera, int index) {
            this.mData = data;
            this.mBitmapOutput = new ByteArrayOutputStream();
            mMatrix = new Matrix();

            // The bitmap is turned from the display orientation: 90 becomes 270, 270 becomes 90,
            // and 0 or 180 is used as is.
            switch (mOrienta) {
                case 90:
                    mMatrix.postRotate(270);
                    break;

                case 270:
                    mMatrix.postRotate(90);
                    break;
                default:
                    mMatrix.postRotate(mOrienta);

            }

            this.mtCamera = camera;
            this.index = index;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                long time = System.currentTimeMillis();
                Camera.Parameters cmPara;
                try {
                    // getParameters throws once the camera has been released (for example after
                    // stopCamera), which ends this check.
                    cmPara = this.mtCamera.getParameters();
                } catch (RuntimeException e) {
                    return;
                }
                Camera.Size previewSize = cmPara.getPreviewSize();
                // The width and height come from the camera's current preview size, so the buffer
                // must come from the same camera.
                YuvImage image = new YuvImage(mData, ImageFormat.NV21, previewSize.width, previewSize.height, null);
                // Clearing mData leaves the YuvImage as the only holder of the frame array.
                mData = null;
                // The whole frame is compressed at JPEG quality 100.
                image.compressToJpeg(
                        new Rect(0, 0, previewSize.width,
                                previewSize.height), 100,
                        mBitmapOutput);


                BitmapFactory.Options opt = new BitmapFactory.Options();
                // RGB_565 is the bitmap format that android.media.FaceDetector accepts.
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(mBitmapOutput.toByteArray(), 0,
                        mBitmapOutput.toByteArray().length, opt);
                if (bitmap == null) {
                    return;
                }
                // The JPEG bytes are no longer needed once decoded.
                mBitmapOutput.reset();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), mMatrix, false);
                int byteCount = bitmap.getByteCount();
                // Camera id 0 gets an extra 180° turn on top of the matrix rotation.
                if (cameraPos == 0) {
                    int rotation = 180;
                    bitmap = PhotoBitmapUtil.rotaingImageView(rotation, bitmap);
                }
                long endTime = System.currentTimeMillis();
                String showText = "识别人脸前耗时时间：" + (endTime - time);
                FaceDetector.Face[] faces = mFaceHelper.findFaces(bitmap);
                showText = showText + ",==识别人脸时间:" + (System.currentTimeMillis() - endTime) + ",mOrienta:" + mOrienta + ",w:" + bitmap.getWidth()+",h:"+bitmap.getHeight()+",degrees:"+degrees;

                // With no face, the check ends without touching the count or the prompt; only the
                // first returned face is examined below.
                if (faces == null || faces.length <= 0) {
                    return;
                }
                FaceDetector.Face face = faces[0];
                if (face != null) {


                    String model = SystemUtils.getSystemModel();
                    LogUtils.e(TAG, "systemModel:" + model);
                    LogUtils.e(TAG, "mBitmap:" + bitmap.getWidth() + "::" + bitmap.getHeight());
                    // Eye-distance bounds scale with bitmap width: at 1080 px the upper bound is
                    // 1080 × 250 / 600 = 450 and the lower one is 1080 × 350 / 1800 = 210.
                    int eyeJudge = (int) (bitmap.getWidth() * (250 / 600.0f));
                    int eyeJudge2 = (int) (bitmap.getWidth() * (350 / 1800.0f));

                    if (cameraPos == 0) {
                        // For camera id 0 the lower bound is width × 10 / 1080, so 10 px at 1080
                        // wide.
                        eyeJudge2 = (int) (bitmap.getWidth() * (10 / 1080.0f));
                    }
                    LogUtils.e(TAG, "face.eyesDistance() :" + face.eyesDistance() + ":" + eyeJudge + ":" + eyeJudge2);
                    // Eyes farther apart than the upper bound ask the user to move back, and
                    // closer than the lower bound ask them to come closer; either way the frame is
                    // dropped.
                    if (face.eyesDistance() > eyeJudge) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                prompt.setText("请离远一点");
                            }
                        });
                        return;
                    }
                    if (face.eyesDistance() < eyeJudge2) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                prompt.setText("请离近一点");
                            }
                        });
                        return;
                    }

                    PointF pointF = new PointF();
                    // getMidPoint gives the point between the eyes, which must fall inside the box
                    // below.
                    face.getMidPoint(pointF);

                    Log.e(TAG, pointF.x + "===" + pointF.y);
                    Log.e(TAG, DensityUtil.dip2px(getBaseContext(), 50) + "===" + DensityUtil.dip2px(getBaseContext(), 465) + "===" + DensityUtil.dip2px(getBaseContext(), 40) + "===" + DensityUtil.dip2px(getBaseContext(), 600));
                    // At 1080 × 1920 the box is x from 300 to 1395 and y from 420 to 1800.
                    int xLeftPoint = (int) (bitmap.getWidth() * (300 / 1080.0f));
                    int xRightPoint = (int) (bitmap.getWidth() * (1395 / 1080.0f));
                    int yEyePoint = (int) (bitmap.getHeight() * (420 / 1920.0f));
                    int yMouthPoint = (int) (bitmap.getHeight() * (1800 / 1920.0f));
                    LogUtils.e(TAG, "xLeft:" + xLeftPoint + " xRight:" + xRightPoint + " yTop:" + yEyePoint + " yBottom：" + yMouthPoint);
                    // Outside the box, the count is reset on the UI thread and the frame is
                    // dropped.
                    if (pointF.x < xLeftPoint || pointF.x > xRightPoint || pointF.y < yEyePoint || pointF.y > yMouthPoint) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkedFaceCount.set(0);
                                prompt.setText("请对准摄像头");
                            }
                        });
                        return;
                    }
                    // The class lock puts saving one frame at a time across pool and plain
                    // threads; the one-second hold below also blocks any other thread waiting
                    // here.
                    synchronized (NewFaceScanActivity.class) {
                        // Before isDelay is set, a centred face is neither counted nor saved.
                        if (isDelay.get()) {
                            checkedFaceCount.incrementAndGet();
                            // The file name is the MD5 of the current time in ms, placed under
                            // Constants.PHOTO_CACHE_PATH.
                            String photoPath = Constants.PHOTO_CACHE_PATH + new MD5Util().getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                            boolean saveBitmap = PhotoBitmapUtil.saveBitmap2file(bitmap, photoPath);
                            if (saveBitmap) {
                                mapList.add(photoPath);
                                // Only the first saved face prompts the user to hold still, waits
                                // 1 s and sets flag; later saves just append their paths.
                                if (!flag.get()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            prompt.setText("请保持 ...");
                                        }
                                    });
                                    // Sleeps while holding the lock; an interrupt, such as
                                    // shutdownNow from onDestroy, goes to the InterruptedException
                                    // handler and flag stays false.
                                    Thread.sleep(1000);
                                    flag.set(true);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            prompt.setText("  ");
                                        }
                                    });
                                }
                            }
                        }
                    }

                } else {
                    // 未取到人脸：释放资源，重置计数并提示用户
                    bitmap.recycle();
                    // Closed and nulled here, so the finally block does not close it a second
                    // time.
                    mBitmapOutput.close();
                    mBitmapOutput = null;
                    checkedFaceCount.set(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prompt.setText("请将脸对准摄像头");
                        }
                    });
                    bitmap = null;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(TAG, "error:" + e.getMessage());
            } catch (IOException e1) {
                e1.printStackTrace();
                Log.e(TAG, "error:" + e1.getMessage());
            } finally {
                // Every path through run reaches this block, including the early returns, so the
                // bitmap is recycled after each check.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (mBitmapOutput != null) {
                    try {
                        mBitmapOutput.close();
                        mBitmapOutput = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting isFirst back to true makes the next initCamera on a new start configure the
        // camera without previewing.
        isFirst = true;
        if (mFaceHandleThread != null) {
            // quitSafely is used from API 18 and quit below that; join then waits for the looper
            // thread to end.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mFaceHandleThread.quitSafely();
            } else {
                mFaceHandleThread.quit();
            }
            try {
                mFaceHandleThread.join();
                mFaceHandleThread = null;
                mFaceHandle = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (executorService != null) {
            // shutdownNow interrupts FaceThreads still running on the pool.
            executorService.shutdownNow();
        }


        stopCamera();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        // Left button closes the screen.
        faceCheckInputTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        faceCheckInputTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles between the first two listed ids. stopCamera runs here and
                // again inside reStartCamera, where it finds no camera open and does nothing.
                if (cameras.size() > 1) {
                    stopCamera();
                    if (cameraPos == cameras.get(0)) {
                        cameraPos = cameras.get(1);
                        reStartCamera();
                    } else if (cameraPos == cameras.get(1)) {
                        cameraPos = cameras.get(0);
                        reStartCamera();
                    }
                } else {
                    ToastUtils.showShort(getApplicationContext(), "您的设备不支持切换摄像头");
                }
            }
        });
    }

    private boolean xzzd = false;
    /**
     * True until an initCamera call opens a camera; while it is true, initCamera configures the
     * camera without starting the preview.
     */
    private boolean isFirst = true;
    private boolean isExpend = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key releases the camera before finishing and plays the back transition.
                stopCamera();
                finish();
                overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
