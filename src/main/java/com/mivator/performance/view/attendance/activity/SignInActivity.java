/*
 * Runs a map-based sign-in screen. The first location fix centres a Baidu map and sets the address
 * label, and the presenter supplies the location service, the button's clock text and today's
 * sign-in count. The user may add a text remark and up to three camera photos, each kept as a
 * compressed original and a thumbnail. Tapping sign-in snapshots the map, then either asks for
 * face enrollment or passes location, address, photos, remark and snapshot path to a face-scan
 * activity. The outcome returns as an EventBus message, which resets the form, re-queries the
 * count and shows a result popup for two seconds.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;
import com.mivator.performance.view.mine.activity.CameraPreviewActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.SignInCountBean;
import com.mivator.performance.model.entity.attendance.SignInFaceMessageBean;
import com.mivator.performance.model.entity.mine.RefreshFaceStatusMessage;
import com.mivator.performance.presenter.attendance.SignInCountPresenter;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MD5Util;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.SignInCountView;
import com.mivator.performance.view.widget.CustomPopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInActivity extends BaseActivity implements BDLocationListener, SignInCountView {

    /**
     * Province, city, district and street joined with no separators, rebuilt on every location
     * callback and sent with the sign-in.
     */
    private String address;
    private LocationService locationService;
    private BaiduMap baiduMap;
    /**
     * Only the first location callback sets the address label, places the marker and moves the
     * camera; later fixes just update the coordinates.
     */
    private boolean isFirst = true;
    /**
     * Stays 0 until the first fix arrives; the locate button treats 0/0 as "no fix yet".
     */
    private double latitude;
    private double longitude;
    @BindView(R.id.sign_in_mapView)
    TextureMapView signInMapView;
    /**
     * 自己的定位标记
     */
    private Overlay selfOverlay;
    /**
     * 图标
     */
    private static BitmapDescriptor selfIcon = BitmapDescriptorFactory.fromResource(R.mipmap.me_location_icon);
    @BindView(R.id.signIn_address)
    TextView signInAddress;
    @BindView(R.id.sign_in_location)
    ImageView signInLocation;
    @BindView(R.id.sign_in_panel)
    RelativeLayout signInPanel;
    @BindView(R.id.signIn_bottom_line)
    View signInBottomLine;
    @BindView(R.id.signIn_top_line)
    View signInTopLine;
    @BindView(R.id.signIn_greenIcon)
    ImageView signInGreenIcon;
    @BindView(R.id.signIn_myLocation)
    TextView signInMyLocation;
    @BindView(R.id.signIn_isRange)
    TextView signInIsRange;
    @BindView(R.id.sign_in_back)
    ImageView signInBack;
    @BindView(R.id.signIn_record)
    ImageView signInRecord;
    @BindView(R.id.signIn_footprint)
    ImageView signInFootprint;
    @BindView(R.id.signIn_count_rl)
    RelativeLayout signInCountRl;
    @BindView(R.id.signIn_time)
    TextView signInTime;
    @BindView(R.id.signIn_btn)
    Button signInBtn;
    @BindView(R.id.sign_in_remark_image)
    ImageView signInRemarkImage;
    @BindView(R.id.sign_in_remark_text)
    TextView signInRemarkText;
    @BindView(R.id.sign_in_remark_image1)
    ImageView signInRemarkImage1;
    @BindView(R.id.sign_in_remark_image_delete1)
    ImageView signInRemarkImageDelete1;
    @BindView(R.id.sign_in_remark_image2)
    ImageView signInRemarkImage2;
    @BindView(R.id.sign_in_remark_image_delete2)
    ImageView signInRemarkImageDelete2;
    @BindView(R.id.sign_in_remark_image3)
    ImageView signInRemarkImage3;
    @BindView(R.id.sign_in_remark_image_delete3)
    ImageView signInRemarkImageDelete3;
    @BindView(R.id.sign_in_remark)
    TextView signInRemark;
    /**
     * Full-size photo paths, index-aligned with remarkMinPhotos: entry i in both lists is the same
     * capture. Both are capped at three by onActivityResult.
     */
    private ArrayList<String> remarkPhotos;
    private ArrayList<String> remarkMinPhotos;
    /**
     * Fixed three thumbnail slots and their delete icons, paired by index, so slot i always shows
     * remarkMinPhotos entry i.
     */
    private ArrayList<ImageView> remarkImageViews;
    private ArrayList<ImageView> deleteImageViews;
    /**
     * Written by the compression task on an io thread and read back on the main thread once that
     * task emits.
     */
    private String photoName;
    private String minPhotoName;
    /**
     * Screen width in pixels, used to make the result popup two thirds of the screen wide.
     */
    private int width;
    /**
     * User id from the "userInfo" preferences, defaulting to an empty string, and sent with every
     * count query.
     */
    private String id;
    private SignInCountPresenter signInCountPresenter;
    private float zoom = 16f;
    /**
     * Day-only format, so the count query uses one date as both start and end and covers a single
     * day.
     */
    private SimpleDateFormat paramFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String now;
    /**
     * Preference value sent with count queries, "-1" when the key is absent.
     */
    private String createBy;
    /**
     * Set by openCamera and read by onActivityResult, so the result must belong to the latest
     * camera launch.
     */
    private Uri imageUri;
    /**
     * Whether a face is enrolled. It decides what the sign-in button does and is re-read from
     * preferences when a RefreshFaceStatusMessage arrives.
     */
    private boolean isFace = false;

    /**
     * Page-change callbacks are left empty; this screen does nothing on paging events.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init runs, because init reads the map view and image views
        // straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it neither the sign-in result nor the
        // face-status refresh would arrive.
        EventBus.getDefault().register(this);
        // 初始化各个参数
        init();
    }

    private void init() {
        baiduMap = signInMapView.getMap();

        // The presenter is handed this activity as its view, so results come back through
        // onRefreshTimeSuccess, onSignInCountSuccess and onError.
        signInCountPresenter = new SignInCountPresenter(this, this);
        // Passing this as the listener routes every fix to onReceiveLocation.
        locationService = signInCountPresenter.getLocation(this, this);
        SharedPreferences user = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        createBy = user.getString("createBy", "-1");
        id = user.getString("id", "");
        isFace = user.getBoolean("isFace", false);
        // Asks for the current time, which comes back through onRefreshTimeSuccess to label the
        // button.
        signInCountPresenter.refreshClockTime();

        remarkPhotos = new ArrayList<>();
        remarkMinPhotos = new ArrayList<>();
        remarkImageViews = new ArrayList<>();
        deleteImageViews = new ArrayList<>();
        // Insertion order fixes the slot order that setPhotos relies on.
        remarkImageViews.add(signInRemarkImage1);
        remarkImageViews.add(signInRemarkImage2);
        remarkImageViews.add(signInRemarkImage3);
        deleteImageViews.add(signInRemarkImageDelete1);
        deleteImageViews.add(signInRemarkImageDelete2);
        deleteImageViews.add(signInRemarkImageDelete3);
        // Each delete icon's existing layout params are changed in place: a negative left margin
        // of dimension y20 and a top margin of y12.
        for (int i = 0; i < deleteImageViews.size(); i++) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            layoutParams.setMargins((int) (-1 * getResources().getDimension(R.dimen.y20)), (int) getResources().getDimension(R.dimen.y12), 0, 0);
        }
        // Uses the default display's width at creation time; it is not updated later.
        width = getWindowManager().getDefaultDisplay().getWidth();
        // 隐藏比例尺
        signInMapView.showScaleControl(false);
        // 隐藏缩放控件，放大，缩小
        signInMapView.showZoomControls(false);
        // 隐藏百度地图LOGO
        View child = signInMapView.getChildAt(1);
        // Only the map view's second child is hidden, and only if it is an ImageView or
        // ZoomControls, so a different child layout is left alone.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hook inherited from BaseActivity that wires every click handler on this screen.
     */
    @Override
    protected void initEvents() {
        signInRemarkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        signInRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemarkPopWindow();
            }
        });
        signInLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on the last known coordinates at the fixed zoom. Before any fix this
                // targets 0/0.
                LatLng mLatLng = new LatLng(latitude, longitude);
                MapStatus mMapStatus = new MapStatus.Builder().target(mLatLng).zoom(zoom).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                baiduMap.setMapStatus(mapStatusUpdate);
                // With no fix yet, asks the presenter for the location service again so
                // onReceiveLocation can still fire.
                if (latitude == 0 && longitude == 0) {
                    locationService = signInCountPresenter.getLocation(SignInActivity.this, SignInActivity.this);
                }
            }
        });
        signInBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is delivered asynchronously, so the face check and the navigation
                // both happen inside the callback.
                baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        // Without an enrolled face, the snapshot is dropped and only the
                        // enrollment prompt appears.
                        if (!isFace) {
                            showFaceInputPopWindow();
                        } else {
                            // The timestamp in the name keeps successive snapshots from
                            // overwriting each other in the cache directory.
                            String mapPhotoName = Constants.PHOTO_CACHE_PATH + "mapShot" + System.currentTimeMillis() + ".jpg";
                            PhotoBitmapUtil.saveBitmap2file(bitmap, mapPhotoName);
                            Intent intent = new Intent(SignInActivity.this, SignInNewFaceScanActivity.class);
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("address", address);
                            // The lists are passed by value in the intent. They stay filled here
                            // until onSignInMessage clears them after the result arrives.
                            intent.putExtra("remarkPhotos", remarkPhotos);
                            intent.putExtra("remarkMinPhotos", remarkMinPhotos);
                            // The placeholder text is turned into an empty remark so it is never
                            // sent as content.
                            intent.putExtra("remark", "选填".equals(signInRemark.getText().toString().trim()) ? "" : signInRemark.getText().toString().trim());
                            intent.putExtra("map", mapPhotoName);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        signInFootprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, FootprintActivity.class));
            }
        });
        signInRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, SignInRecordActivity.class));
            }
        });
    }

    /**
     * Hook inherited from BaseActivity that loads today's sign-in count.
     */
    @Override
    protected void initData() {
        // Stored in a field so onSignInMessage can repeat the same one-day query after a sign-in.
        now = paramFormat.format(new Date(System.currentTimeMillis()));
        signInCountPresenter.querySignInCount(createBy, now, now, id);
    }

    /**
     * Any empty address part is skipped. With only province and city present, the address is those
     * two strings joined directly.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (!TextUtils.isEmpty(bdLocation.getCountry())) {
            bdLocation.getCountry();
        }
        address = (TextUtils.isEmpty(bdLocation.getProvince()) ? "" : bdLocation.getProvince()) + (TextUtils.isEmpty(bdLocation.getCity()) ? "" : bdLocation.getCity()) + (TextUtils.isEmpty(bdLocation.getDistrict()) ? "" : bdLocation.getDistrict()) + (TextUtils.isEmpty(bdLocation.getStreet()) ? "" : bdLocation.getStreet());
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        LogUtils.e(TAG, "latitude:" + latitude);
        LogUtils.e(TAG, "longitude:" + longitude);
        LogUtils.e(TAG, address);
        // Later fixes still update latitude and longitude, but the marker and label stay where the
        // first fix put them.
        if (isFirst) {
            signInAddress.setText(address);
            // Removes any earlier marker so that only one self marker is ever on the map.
            if (selfOverlay != null) {
                selfOverlay.remove();
            }
            LatLng mLatLng = new LatLng(latitude, longitude);
            MarkerOptions ooB = new MarkerOptions().position(mLatLng).icon(selfIcon);
            selfOverlay = baiduMap.addOverlay(ooB);
            MapStatus mMapStatus = new MapStatus.Builder().target(mLatLng).zoom(zoom).build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mapStatusUpdate);
            isFirst = false;
        }
    }

    @Override
    public void onRefreshTimeSuccess(String time) {
        // The presenter's time string is shown ahead of the label, with two spaces between them.
        signInBtn.setText(time + "  签到");
    }

    @Override
    public void onSignInCountSuccess(SignInCountBean signInCountBean) {
        // Any other code counts as failure, and the server message is shown in a toast.
        if ("000000".equals(signInCountBean.getCode())) {
            // A count of 0 hides the summary row. Otherwise, for example with 2, the row reads
            // that the user signed in 2 times today.
            if (signInCountBean.getData() == 0) {
                signInCountRl.setVisibility(View.GONE);
            } else {
                signInCountRl.setVisibility(View.VISIBLE);
                signInTime.setText("今日您已签到" + signInCountBean.getData() + "次");
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), signInCountBean.getMessage());
        }
    }

    /**
     * Asks whether to enroll a face now. Confirming opens CameraPreviewActivity, and isFace is
     * updated only later, when a RefreshFaceStatusMessage arrives.
     */
    private void showFaceInputPopWindow() {
        View popWindow = LayoutInflater.from(this).inflate(R.layout.delete_window_layout, null);
        final CustomPopWindow faceInputPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popWindow)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView messageView = (TextView) popWindow.findViewById(R.id.delete_popWindow_message);
        View btnConfirm = popWindow.findViewById(R.id.delete_popWindow_confirm);
        View btnCancel = popWindow.findViewById(R.id.delete_popWindow_cancel);
        messageView.setText("暂未录入人脸，是否完成人脸录入？");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceInputPopWindow.dissmiss();
                startActivity(new Intent(SignInActivity.this, CameraPreviewActivity.class));
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceInputPopWindow.dissmiss();
            }
        });
    }

    /**
     * Opens a bottom sheet to edit the remark. It is pre-filled with the current remark, or left
     * empty if the placeholder is showing.
     */
    private void showRemarkPopWindow() {
        View remarkInputPopWindow = LayoutInflater.from(this).inflate(R.layout.check_in_remark_input_popwindow_layout, null);
        final CustomPopWindow remarkPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(remarkInputPopWindow)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        TextView remarkCancel = remarkInputPopWindow.findViewById(R.id.check_in_remark_input_cancel);
        TextView remarkConfirm = remarkInputPopWindow.findViewById(R.id.check_in_remark_input_confirm);
        final EditText contentRemark = remarkInputPopWindow.findViewById(R.id.check_in_remark_input_edit);
        // The popup is focused and the keyboard raised 500 ms after showing. The TimerTask runs on
        // the Timer's own thread, so the UI work is posted with runOnUiThread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentRemark.setFocusable(true);
                        contentRemark.setFocusableInTouchMode(true);
                        //请求获取焦点
                        contentRemark.requestFocus();
                        //调用系统输入法
                        InputMethodManager inputManager = (InputMethodManager) contentRemark.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(contentRemark, 0);
                    }
                });
                // Cancelling after the single run ends the Timer's background thread.
                timer.cancel();
            }
        }, 500);
        if ("选填".equals(signInRemark.getText().toString().trim())) {
            contentRemark.setText("");
        } else {
            contentRemark.setText(signInRemark.getText().toString().trim());
            // Places the cursor after the pre-filled text.
            contentRemark.setSelection(signInRemark.getText().toString().trim().length());
        }

        remarkCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remarkPopWindow != null && remarkPopWindow.getPopupWindow().isShowing()) {
                    remarkPopWindow.dissmiss();
                }
            }
        });
        remarkConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarkContent = contentRemark.getText().toString().trim();
                // An empty or whitespace-only entry restores the placeholder, which the sign-in
                // button later maps to an empty remark.
                if (TextUtils.isEmpty(remarkContent)) {
                    signInRemark.setText("选填");
                } else {
                    signInRemark.setText(remarkContent);
                }
                if (remarkPopWindow != null && remarkPopWindow.getPopupWindow().isShowing()) {
                    remarkPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Recreates a single fixed file, image.jpg in the external cache, before each capture, so any
     * earlier capture there is replaced.
     */
    private void openCamera() {
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(SignInActivity.this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(getApplicationContext(), message);
    }

    /**
     * Decodes the capture and rotates it 90 degrees only for one exact device model string. It
     * saves the image under a timestamped name, then compresses it off the main thread into an
     * original path and a thumbnail path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                Bitmap newBitmap = bitmap;
                if ("MI 6".equals(SystemUtils.getSystemModel())) {
                    newBitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
                }
                photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                PhotoBitmapUtil.saveBitmap2file(newBitmap, photoName);
                showDialog();
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // The helper gets both size limits in bytes (200*1024 = 204800 and
                        // 500*1024 = 512000) plus two width/height pairs, and returns the full
                        // path at index 0 and the thumbnail at index 1.
                        String[] filePath = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 200 * 1024, 270, 480, 500 * 1024, 180, 320);
                        photoName = filePath[0];
                        minPhotoName = filePath[1];
                        e.onNext("finishCompressPhoto");
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // Runs on the main thread after the background thread has written
                                // both names, so they are read only after compression has
                                // finished.
                                closeDialog();
                                // A fourth capture is still compressed but not added, which keeps
                                // both lists at three entries or fewer.
                                if (remarkMinPhotos.size() < 3) {
                                    remarkMinPhotos.add(minPhotoName);
                                    remarkPhotos.add(photoName);
                                }
                                setPhotos();
                            }
                        });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Uses the file argument only for its length; the bitmap itself is decoded from photoName. A
     * 300 KB file is recompressed under 200 KB to a new path that becomes photoName. If that
     * result is 500 KB or less it also serves as the thumbnail; a file of 200 KB or less is used
     * as its own thumbnail.
     */
    private void compressPhoto(File file) {
        if (file.length() > 200 * 1024) {
            // The new name is the MD5 of the current time in milliseconds.
            String filePath = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            File compressFile = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 200 * 1024, filePath);
            photoName = filePath;
            if (compressFile.length() > 500 * 1024) {
                minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 500 * 1024, minPhotoName);
            } else {
                minPhotoName = filePath;
            }
        } else if (file.length() > 500 * 1024) {
            minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 500 * 1024, minPhotoName);
        } else {
            minPhotoName = photoName;
        }
    }

    /**
     * Hides all three slots, shows the first n with their thumbnails, and reattaches delete
     * handlers for those n indices.
     */
    private void setPhotos() {
        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < remarkMinPhotos.size(); i++) {
            Glide.with(this).load(remarkMinPhotos.get(i)).into(remarkImageViews.get(i));
            remarkImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < remarkMinPhotos.size(); i++) {
            // The captured index is valid only for the current list contents. That is why every
            // delete calls setPhotos again to rebind the handlers.
            final int finalCount = i;
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing from both lists at the same index keeps them aligned. For example,
                    // deleting slot 0 of [a,b,c] leaves [b,c], redrawn into slots 0 and 1 with
                    // slot 2 hidden.
                    remarkPhotos.remove(finalCount);
                    remarkMinPhotos.remove(finalCount);
                    setPhotos();
                }
            });
        }
    }

    /**
     * Handles the sign-in outcome. It clears the form, re-runs today's count query and shows a
     * green or red result popup that closes on its own after two seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInMessage(SignInFaceMessageBean signInFaceMessageBean) {
        remarkPhotos.clear();
        signInRemark.setText("选填");
        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        // Re-queries with the stored date, so the count row updates after a sign-in.
        signInCountPresenter.querySignInCount(createBy, now, now, id);
        if (signInFaceMessageBean.isStatus()) {
            View signInSuccessPopWindow = LayoutInflater.from(this).inflate(R.layout.sign_in_result_popwindow_layout, null);
            final CustomPopWindow signInPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(signInSuccessPopWindow)
                    .setFocusable(true)
                    .setOutsideTouchable(false)
                    .size(width * 2 / 3, (int) getResources().getDimension(R.dimen.y270))
                    .enableBackgroundDark(true)
                    .create()
                    .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            ImageView resultIcon = signInSuccessPopWindow.findViewById(R.id.sign_in_result_icon);
            TextView resultTip = signInSuccessPopWindow.findViewById(R.id.sign_in_result_tip);
            resultIcon.setImageResource(R.mipmap.sign_in_result_green);
            resultTip.setText("签到成功");
            // The delayed emission is observed on the main thread so the popup can be dismissed
            // there. The isShowing check skips dismissing a window that is already closed.
            Observable.just("close").delay(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            if (signInPopWindow != null && signInPopWindow.getPopupWindow().isShowing()) {
                                signInPopWindow.dissmiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            View signInSuccessPopWindow = LayoutInflater.from(this).inflate(R.layout.sign_in_result_popwindow_layout, null);
            final CustomPopWindow signInPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(signInSuccessPopWindow)
                    .setFocusable(true)
                    .setOutsideTouchable(false)
                    .size(width * 2 / 3, (int) getResources().getDimension(R.dimen.y270))
                    .enableBackgroundDark(true)
                    .create()
                    .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            ImageView resultIcon = signInSuccessPopWindow.findViewById(R.id.sign_in_result_icon);
            TextView resultTip = signInSuccessPopWindow.findViewById(R.id.sign_in_result_tip);
            resultIcon.setImageResource(R.mipmap.sign_in_result_red);
            // On failure the popup shows the message carried by the event instead of a fixed
            // success text.
            resultTip.setText(signInFaceMessageBean.getMessage());
            Observable.just("close").delay(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            if (signInPopWindow != null && signInPopWindow.getPopupWindow().isShowing()) {
                                signInPopWindow.dissmiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        // Clears both photo lists after the popup is set up, so the next sign-in starts with no
        // photos.
        if (remarkPhotos != null) {
            remarkPhotos.clear();
        }
        if (remarkMinPhotos != null) {
            remarkMinPhotos.clear();
        }
    }

    /**
     * Picks up enrollment done elsewhere, so the next sign-in tap goes to the face scan instead of
     * the enrollment prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFaceStatus(RefreshFaceStatusMessage refreshFaceStatusMessage) {
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        isFace = userInfo.getBoolean("isFace", false);
    }

    @Override
    protected void onResume() {
        // The map view must receive the activity's lifecycle calls so it can resume and pause
        // rendering.
        signInMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        signInMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view and stops the presenter before unregistering, so no further
        // EventBus events reach this activity after it is destroyed.
        signInMapView.onDestroy();
        signInCountPresenter.onStop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
