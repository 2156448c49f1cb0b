package com.mivator.performance.view.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.attendance.AttendanceFragmentPresenter;
import com.mivator.performance.presenter.attendance.CheckInPresenter;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.FileUtils;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MD5Util;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.AttendanceFragmentView;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.mine.activity.CameraPreviewActivity;
import com.mivator.performance.view.widget.CustomPopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Check-in screen that shows a recorded check-in, confirms a late or early check-in with an
 * optional remark photo, and listens for location updates.
 */
public class AttendanceCheckInFragment extends BaseFragment implements AttendanceFragmentView, FileUploadView, BDLocationListener, CheckInView, ExamineApproveRecordView {

    private AttendanceFragmentPresenter attendanceFragmentPresenter;
    private FileUploadPresenter fileUploadPresenter;
    private CheckInPresenter checkInPresenter;
    private String id;

    /**
     * 24-hour pattern, so an afternoon check-in shows as 14:05:09 rather than with an AM/PM
     * marker.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

    private TextView attendanceRemarkInputPopWindowTitle;
    private TextView attendanceRemarkInputPopWindowTime;
    private TextView attendanceRemarkInputPopWindowAddress;
    private EditText attendanceRemarkInputPopWindowRemark;
    private ImageView attendanceRemarkInputPopWindowPhoto;
    private ImageView attendanceRemarkInputPopWindowFace;
    private TextView attendanceRemarkInputPopWindowConfirm;
    private TextView attendanceRemarkInputPopWindowCancel;
    private String departmentId;
    /**
     * Set by openCamera and read back in onActivityResult, so it has to outlive the camera round
     * trip.
     */
    private Uri imageUri;
    /**
     * An empty string means no remark photo has been taken; the confirm button checks for this to
     * decide between checking in directly and uploading first.
     */
    private String commentPhoto = "";
    /**
     * Thumbnail path that pairs with commentPhoto; it is uploaded alongside it.
     */
    private String minCommentPhoto = "";
    private String createBy;
    private LocationService locationService;
    private int width;


    /**
     * Read-only view of a recorded check-in. The face and remark thumbnails load from
     * server-relative paths, while a tap opens the full-size path in the zoom screen.
     */
    private void showRemarkPopWindow(String uri,String abPath, String signTime, String signAddress, String signMessage, String photo,String minPhoto) {
        View view=LayoutInflater.from(mActivity).inflate(R.layout.attendance_remark_popwindow_layout,null);
        final CustomPopWindow remarkPopWindow=new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .size(width*5/6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(),Gravity.CENTER,0,0);

        TextView attendanceRemarkPopWindowTitle=view.findViewById(R.id.attendance_remark_popwindow_title);
        TextView attendanceRemarkPopWindowTime=view.findViewById(R.id.attendance_remark_popwindow_time);
        TextView attendanceRemarkPopWindowAddress=view.findViewById(R.id.attendance_remark_popwindow_address);
        TextView attendanceRemarkPopWindowRemark=view.findViewById(R.id.attendance_remark_popwindow_remark);
        final ImageView attendanceRemarkPopWindowPhoto=view.findViewById(R.id.attendance_remark_popwindow_photo);
        ImageView attendanceRemarkPopWindowFace=view.findViewById(R.id.attendance_remark_popwindow_facePhoto);
        final TextView attendanceRemarkPopWindowClose=view.findViewById(R.id.attendance_remark_popwindow_close);

        // Values longer than 8 characters are treated as a full date-time and cut to characters 11
        // to 15; for a yyyy-MM-dd HH:mm:ss value that is HH:mm. Shorter values are shown
        // unchanged.
        if (!TextUtils.isEmpty(signTime)&&signTime.length()>8){
            attendanceRemarkPopWindowTime.setText(signTime.substring(11, 16));
        }else {
            attendanceRemarkPopWindowTime.setText(signTime);
        }
        attendanceRemarkPopWindowAddress.setText(signAddress);
        attendanceRemarkPopWindowRemark.setText(signMessage);
        // With no face image the view is GONE, so it takes no space; the remark photo below uses
        // INVISIBLE, which keeps its slot in the layout.
        if (TextUtils.isEmpty(uri)){
            attendanceRemarkPopWindowFace.setVisibility(View.GONE);
        }else {
            attendanceRemarkPopWindowFace.setVisibility(View.VISIBLE);
            String imagePath="http://files.example/java/app/show"+uri;
            Glide.with(mActivity).load(imagePath).into(attendanceRemarkPopWindowFace);
            attendanceRemarkPopWindowFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, ZoomImageViewActivity.class);
                    intent.putExtra("uri", abPath);
                    startActivity(intent);
                }
            });
        }
        if (TextUtils.isEmpty(minPhoto)){
            attendanceRemarkPopWindowPhoto.setVisibility(View.INVISIBLE);
        }else {
            String imagePath="http://files.example/java/app/show"+minPhoto;
            Glide.with(mActivity).load(imagePath).into(attendanceRemarkPopWindowPhoto);
            attendanceRemarkPopWindowPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, ZoomImageViewActivity.class);
                    intent.putExtra("uri", photo);
                    startActivity(intent);
                }
            });
        }
        attendanceRemarkPopWindowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkPopWindow.dissmiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getLocation();
    }

    /**
     * Confirmation popup for a late or early check-in. It also stores its views in fields so that
     * onActivityResult can put the captured photo into this popup.
     */
    private void showCheckInRemarkPopWindow(String minPhoto,String photo,String longitude,String latitude,String address,String mapPhotoUri,String signType,String signTimeMillis) {
        View view=LayoutInflater.from(mActivity).inflate(R.layout.attendance_input_remark_popwindow_layout,null);
        final CustomPopWindow remarkPopWindow=new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .size(width*5/6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(),Gravity.CENTER,0,0);

        attendanceRemarkInputPopWindowTitle=view.findViewById(R.id.attendance_remark_input_popwindow_title);
        attendanceRemarkInputPopWindowTime=view.findViewById(R.id.attendance_remark_input_popwindow_time);
        attendanceRemarkInputPopWindowAddress=view.findViewById(R.id.attendance_remark_input_popwindow_address);
        attendanceRemarkInputPopWindowRemark=view.findViewById(R.id.attendance_remark_input_popwindow_remark);
        attendanceRemarkInputPopWindowPhoto=view.findViewById(R.id.attendance_remark_input_popwindow_photo);
        attendanceRemarkInputPopWindowFace=view.findViewById(R.id.attendance_remark_input_popwindow_face);
        attendanceRemarkInputPopWindowCancel=view.findViewById(R.id.attendance_remark_input_popwindow_cancel);
        attendanceRemarkInputPopWindowConfirm=view.findViewById(R.id.attendance_remark_input_popwindow_confirm);

        attendanceRemarkInputPopWindowAddress.setText(address);
        // The face thumbnail is hidden when empty, yet its click listener is still attached, and a
        // tap opens the full-size photo.
        if (TextUtils.isEmpty(minPhoto)){
            attendanceRemarkInputPopWindowFace.setVisibility(View.GONE);
        }else {
            attendanceRemarkInputPopWindowFace.setVisibility(View.VISIBLE);
            String path="http://files.example/java/app/show"+minPhoto;
            Glide.with(mActivity).load(path).into(attendanceRemarkInputPopWindowFace);
        }
        attendanceRemarkInputPopWindowFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity, ZoomImageViewActivity.class);
                intent.putExtra("uri", photo);
                startActivity(intent);
            }
        });
        // Shows the device's current time at the moment the popup opens, not signTimeMillis, which
        // is what gets submitted.
        attendanceRemarkInputPopWindowTime.setText(dateFormat.format(System.currentTimeMillis()));
        //考勤类型0为迟到，1为早退
        if (String.valueOf(0).equals(signType)){
            attendanceRemarkInputPopWindowTitle.setText("你已迟到，确认打卡？");
        }else if (String.valueOf(1).equals(signType)){
            attendanceRemarkInputPopWindowTitle.setText("你已早退，确认打卡？");
        }
        attendanceRemarkInputPopWindowCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkPopWindow.dissmiss();
                // Cancelling clears the whole photo cache folder, so any captured remark photos
                // are dropped with the popup.
                FileUtils.deleteFolderFile(Constants.PHOTO_CACHE_PATH, true);
            }
        });
        attendanceRemarkInputPopWindowConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a remark photo the check-in is sent at once. With one, both the full
                // image and its thumbnail are uploaded first.
                if (TextUtils.isEmpty(commentPhoto)) {
                    showDialog();
                    // An empty address stops the check-in and closes the progress dialog that was
                    // just opened, so the user has to locate again.
                    if (TextUtils.isEmpty(address)) {
                        closeDialog();
                        ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
                    } else {
                        checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitude, latitude, address, attendanceRemarkInputPopWindowRemark.getText().toString().trim(), commentPhoto, mapPhotoUri, signType, signTimeMillis, createBy, minCommentPhoto, minPhoto);
                    }
                } else {
                    showDialog();
                    ArrayList<File> fileList = new ArrayList<>();
                    // Files are keyed by name with type "2". If both paths name the same file, the
                    // list holds it twice but the map has only one entry.
                    Map<String, String> stringStringMap = new HashMap<>();
                    File file1 = new File(commentPhoto);
                    File file2=new File(minCommentPhoto);
                    fileList.add(file1);
                    fileList.add(file2);
                    stringStringMap.put(file1.getName(), "2");
                    stringStringMap.put(file2.getName(), "2");
                    fileUploadPresenter.fileListUpload(id, stringStringMap, createBy, fileList);
                }
                remarkPopWindow.dissmiss();
            }
        });
        attendanceRemarkInputPopWindowPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
    }

    /**
     * Launches the system camera to write into a fixed cache file. The old file is deleted and
     * recreated first, so a stale image is never read back.
     */
    private void openCamera() {
        //创建File对象，用于存储拍摄后的图片
        File outputImage =new File(mActivity.getExternalCacheDir(),"image.jpg");
        if (outputImage.exists()){
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT>=24){
            imageUri= FileProvider.getUriForFile(mActivity,"com.mivator.performance.fileprovider",outputImage);
        }else {
            imageUri= Uri.fromFile(outputImage);
        }
        //启动相机程序
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1 is handled. A cancelled capture leaves
        // commentPhoto unchanged.
        if (requestCode ==1){
            if (resultCode == Activity.RESULT_OK){
                try {
                    //将拍摄的照片显示出来
                    Bitmap bitmap = BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(imageUri));
                    Bitmap bitmap2;
                    // Images from this device model are rotated 90 degrees before saving; all
                    // other models are saved as decoded.
                    if ("MI 6".equals(SystemUtils.getSystemModel())){
                        bitmap2=PhotoBitmapUtil.rotaingImageView(90,bitmap);
                    }else {
                        bitmap2=bitmap;
                    }
                    // Naming by the current millisecond gives each capture its own file in the
                    // cache folder.
                    commentPhoto =Constants.PHOTO_CACHE_PATH+System.currentTimeMillis()+".jpg";
                    PhotoBitmapUtil.saveBitmap2file(bitmap2,commentPhoto);
                    showDialog();
                    // Compression runs on the io scheduler, which rewrites commentPhoto and
                    // minCommentPhoto off the main thread. The preview and dialog close are then
                    // handled back on the main thread.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            String[] strings = PhotoBitmapUtil.compressOriginalAndThumbnail(commentPhoto, 204800, 270, 480, 512000, 180, 320);
                            commentPhoto=strings[0];
                            minCommentPhoto=strings[1];
                            emitter.onNext("finishCompressPhoto");
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s)  {
                                    // The photo view exists only after the check-in popup has been
                                    // shown. Without it the capture is reported as not saved, but
                                    // the dialog still closes.
                                    if (attendanceRemarkInputPopWindowPhoto!=null){
                                        Bitmap bitmap = BitmapFactory.decodeFile(minCommentPhoto);
                                        attendanceRemarkInputPopWindowPhoto.setImageBitmap(bitmap);
                                        attendanceRemarkInputPopWindowPhoto.setPadding(0,0,0,0);
                                    }else {
                                        ToastUtils.showShort(mActivity.getApplicationContext(),"照片保存失败");
                                    }
                                    closeDialog();
                                }
                            });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Sizes are in bytes: 204800 is 200 × 1024 and 512000 is 500 × 1024. Each branch leaves
     * minCommentPhoto pointing at a file, and when no compression happens it is the original photo
     * itself.
     */
    private void compressPhoto(File courseFile) {
        if (courseFile.length()>204800L){
            String photoPath=Constants.PHOTO_CACHE_PATH+MD5Util.getMD5(String.valueOf(System.currentTimeMillis()))+".jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(commentPhoto);
            File file = PhotoBitmapUtil.compressImage(bitmap, 204800, photoPath);
            commentPhoto =photoPath;
            if (file.length()>512000L){
                String minPhotoPath=Constants.PHOTO_CACHE_PATH+MD5Util.getMD5(String.valueOf(System.currentTimeMillis()))+".jpg";
                minCommentPhoto=minPhotoPath;
                Bitmap bitmap1=BitmapFactory.decodeFile(commentPhoto);
                PhotoBitmapUtil.compressImage(bitmap1,512000,minPhotoPath);
            }else {
                minCommentPhoto=photoPath;
            }
        }else if (courseFile.length()>512000L){
            String photoPath=Constants.PHOTO_CACHE_PATH+MD5Util.getMD5(String.valueOf(System.currentTimeMillis()))+".jpg";
            minCommentPhoto=photoPath;
            Bitmap bitmap=BitmapFactory.decodeFile(commentPhoto);
            PhotoBitmapUtil.compressImage(bitmap, 512000,photoPath);
        }else {
            minCommentPhoto=commentPhoto;
        }
    }

    /**
     * Asks whether to enroll a face. Confirming opens the camera preview screen, while cancelling
     * only closes the prompt.
     */
    private void showFaceInputPopWindow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.delete_window_layout, null);
        final CustomPopWindow faceInputPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView deletePopWindowMessage = view.findViewById(R.id.delete_popWindow_message);
        deletePopWindowMessage.setText("暂未录入人脸，是否完成人脸录入？");
        view.findViewById(R.id.delete_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceInputPopWindow.dissmiss();
                startActivity(new Intent(mActivity, CameraPreviewActivity.class));
            }
        });
        view.findViewById(R.id.delete_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceInputPopWindow.dissmiss();
            }
        });
    }

    @Override
    public void onPause() {
        // Location updates stop while the fragment is paused. They restart through getLocation in
        // onStart, so these two calls stay paired.
        locationService.unregisterListener(this);
        locationService.stop();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // EventBus subscriptions end together with the view.
        EventBus.getDefault().unregister(this);
        attendanceFragmentPresenter.onStop();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not re-run onStart, so the screen reloads here when it
        // becomes visible again.
        if (!hidden) {
            init();
            initData();
        }
    }

    public static AttendanceCheckInFragment newInstance(int index,int permission) {
        Bundle bundle = new Bundle();
        bundle.putInt("permission", index);
        bundle.putInt("quantity", permission);
        AttendanceCheckInFragment checkInFragment = new AttendanceCheckInFragment();
        checkInFragment.setArguments(bundle);
        return checkInFragment;
    }

    @Override
    public void onAttendanceCheckInSuccess(AttendanceCheckInBean bean) {

    }

    @Override
    public void onCompleteError(String error) {

    }

    @Override
    public void onCheckFaceSuccess(CheckFaceBean bean) {

    }

    @Override
    public void onRefreshTimeSuccess(String result,boolean isShowSuccess) {

    }

    @Override
    public void onAttendanceFaceInputSuccess(FaceInputBean bean) {

    }

    @Override
    public void onCompleteSuccess(ExamineApproveRecordBean bean) {

    }

    @Override
    public void onExamineError(String error) {

    }

    @Override
    public void onExamineSuccess(ProcessResultBean bean) {

    }

    @Override
    public void onFaceInputSuccess(FaceInputBean bean) {

    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean bean) {

    }
}
