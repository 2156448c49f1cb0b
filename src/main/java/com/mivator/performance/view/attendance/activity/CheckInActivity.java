/*
 * Runs the attendance check-in screen. It reads the workplace coordinates, allowed range, work
 * time, date and sign type from the launching intent, and the user's ids and face-enrollment flag
 * from the "userInfo" preferences. Location fixes arrive in onReceiveLocation, which redraws the
 * range circle and both markers, updates the address and decides whether the user is in range. The
 * check-in button needs an enrolled face and an in-range fix. It snapshots the map and uploads
 * that image, plus the remark photo and its thumbnail if one was taken. A successful upload
 * callback forwards coordinates, remark and the returned paths to NewFaceScanActivity and finishes
 * this screen.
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
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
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
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MD5Util;
import com.mivator.performance.utils.MapUtils;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.widget.CustomPopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckInActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback,
		FileUploadView, CheckInView, BDLocationListener {

	// 百度地图缩放级数
	private float zoom = 16;

	private BaiduMap baiduMap;

	private LocationService locationService;
	/**
	 * Static, so each marker bitmap is built once and reused every time onReceiveLocation or the
	 * locate button redraws a marker.
	 */
	private static BitmapDescriptor selfIcon = BitmapDescriptorFactory.fromResource(R.mipmap.me_location_icon);
	private static BitmapDescriptor companyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.company_location_icon);

	private FileUploadPresenter fileUploadPresenter;
	private CheckInPresenter checkInPresenter;

	@BindView(R.id.account_title)
	View checkInTopLine;

	@BindView(R.id.check_in_back)
	ImageButton checkInBack;

	@BindView(R.id.check_in_MapView)
	TextureMapView checkInMapView;

	@BindView(R.id.check_in_date_status_range)
	TextView checkInIsRange;

	@BindView(R.id.check_in_remark)
	TextView checkInRemark;

	@BindView(R.id.check_in_location)
	ImageView checkInLocation;

	@BindView(R.id.my_check_in_location)
	TextView checkInMyLocation;

	@BindView(R.id.check_in_address)
	TextView checkInAddress;

	@BindView(R.id.check_in_btn)
	Button checkInBtn;

	@BindView(R.id.check_in_remark_image)
	ImageView checkInRemarkImage;

	@BindView(R.id.check_in_remark_text)
	TextView checkInRemarkText;

	@BindView(R.id.check_in_bottom_line)
    View checkInBottomLine;

	private boolean isFirst = true;
	/**
	 * The last fix from onReceiveLocation. Both stay 0 until the first fix, which onMapLoaded
	 * relies on to tell whether a fix has arrived.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Province, city, district and street joined with no separator; forwarded as the check-in
	 * address.
	 */
	private String addr;
	private Overlay selfOverlay, circleOverlay, companyOverlay;
	/**
	 * Comes from the intent and defaults to 0.0. It is used as the circle radius, the scope test
	 * distance and, halved, the input to the zoom level.
	 */
	private double settingRange;
	/**
	 * Kept as strings and parsed with Double.parseDouble on every use. onReceiveLocation does not
	 * catch a missing or non-numeric value, while moveMapStatus catches and logs it.
	 */
	private String settingLongitude, settingLatitude;
	/**
	 * Set by openCamera and read back in onActivityResult to decode the captured image.
	 */
	private Uri imageUri;
	/**
	 * Full-size remark photo path. It stays null until a photo is taken, and whether it is empty
	 * decides between the three-file and the single-file upload.
	 */
	private String photoName;
	/**
	 * Thumbnail path produced by the compression step; uploaded as the second file.
	 */
	private String minPhotoName = "";

	/**
	 * Read from preferences in init and passed to every upload call.
	 */
	private String createBy;
	private String id;

	/**
	 * When non-empty, the presenter refreshes the button label, and the result arrives in
	 * onRefreshTimeSuccess.
	 */
	private String workTime;

	/**
	 * Forwarded to the next screen only when signType is 1.
	 */
	private String date;

	private Disposable mDisposable;

	/**
	 * Set once the map finishes loading. Until then onReceiveLocation draws overlays but leaves
	 * the camera where it is.
	 */
	private boolean mapLoaded = false;

	/**
	 * Recomputed on every fix; the check-in button refuses to upload while it is false.
	 */
	private boolean isInAttendanceScope = false;

	private int signType;

	/**
	 * Whether a face is enrolled. It is re-read from preferences when a RefreshFaceStatusMessage
	 * arrives, so returning from enrollment unlocks check-in.
	 */
	private boolean isFace = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_in);
		// Must run before init, because init reads the bound map view and the button.
		ButterKnife.bind(this);
		// Paired with the unregister in onDestroy so onRefreshFaceStatus can receive enrollment
		// updates while this screen exists.
		EventBus.getDefault().register(this);
		init();
	}

	@Override
	protected void initData() {

	}

	private void init() {
		fileUploadPresenter = new FileUploadPresenter(this, this);
		checkInPresenter = new CheckInPresenter(this, this);

		Intent intent = getIntent();
		settingLongitude = intent.getStringExtra("settingLongitude");
		settingLatitude = intent.getStringExtra("settingLatitude");

		workTime = intent.getStringExtra("workTime");
		date = intent.getStringExtra("date");
		// A missing extra gives 0.0. For example, a range of 300 asks MapUtils for the zoom level
		// of 150.
		settingRange = intent.getDoubleExtra("settingRange", 0.0);

		signType = intent.getIntExtra("signType", 0);

		zoom = MapUtils.getZoomLevel((float) settingRange/2);

		baiduMap = checkInMapView.getMap();
		checkInMapView.showScaleControl(false);
		checkInMapView.showZoomControls(false);
		// 隐藏地图自带的logo/缩放控件
		View child = checkInMapView.getChildAt(1);
		// Hides the map view's second child only if it is an image or zoom control; any other view
		// type is left visible.
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}

		if (!TextUtils.isEmpty(workTime)) {
			checkInPresenter.refreshClockTime(workTime, signType);
		}

		SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		createBy = preferences.getString("createBy", "");
		id = preferences.getString("id", "");
		isFace = preferences.getBoolean("isFace", false);

		// Map loading and the first location fix can finish in either order. onMapLoaded and
		// onReceiveLocation each check the other's state before moving the camera.
		baiduMap.setOnMapLoadedCallback(this);

		getLocation();
	}

	public void getLocation() {
		// Uses the shared service with its default options and this activity as listener. onStop
		// unregisters and stops it; onRestart starts it again.
		locationService = LocationService.getInstance(getApplicationContext());
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		locationService.registerListener(this);
		locationService.start();
	}

	@Override
	protected void initEvents() {
		checkInRemark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRemarkPopWindow();
			}
		});

		checkInRemarkImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCamera();
			}
		});

		checkInBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: face enrollment, then range, then whether a remark photo
				// exists. With a face enrolled, in range and no photo, only the map snapshot is
				// uploaded.
				if (!isFace) {
					showFaceInputPopWindow();
				} else {
					if (isInAttendanceScope) {
						if (!TextUtils.isEmpty(photoName)) {
							// The snapshot arrives asynchronously, so saving and uploading happen
							// inside the callback.
							baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
								@Override
								public void onSnapshotReady(Bitmap bitmap) {
									// A timestamp in the name keeps repeated taps from overwriting
									// an earlier snapshot file.
									String mapShotPhoto = Constants.PHOTO_CACHE_PATH + "mapShot" + System.currentTimeMillis() + ".jpg";
									PhotoBitmapUtil.saveBitmap2file(bitmap, mapShotPhoto);
									File file = new File(photoName);
									File mapShotFile = new File(minPhotoName);
									File mapShotFile1 = new File(mapShotPhoto);
									LogUtils.e(TAG, file.length() + ":" + mapShotFile.length());
									Map<String, String> map = new HashMap<>();
									map.put(file.getName(), "2");
									map.put(mapShotFile.getName(), "2");
									map.put(mapShotFile1.getName(), "2");
									// List order matters: onAttendanceUploadFileListSuccess reads
									// returned paths by index 0, 1, 2 as remark photo, thumbnail
									// and map photo.
									List<File> files = new ArrayList<>();
									files.add(file);
									files.add(mapShotFile);
									files.add(mapShotFile1);
									// The progress dialog is closed by onError or by whichever
									// upload success callback fires.
									showDialog();
									fileUploadPresenter.fileListUpload(id, map, createBy, files);
								}
							});
						} else {
							baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
								@Override
								public void onSnapshotReady(Bitmap bitmap) {
									String mapShotPhoto = Constants.PHOTO_CACHE_PATH + "mapShot" + System.currentTimeMillis() + ".jpg";
									PhotoBitmapUtil.saveBitmap2file(bitmap, mapShotPhoto);
									showDialog();
									// A single file upload reports back through
									// onAttendanceUploadFileSuccess rather than the list callback.
									fileUploadPresenter.fileUpload(id, "2", createBy, new File(mapShotPhoto));
								}
							});
						}
					} else {
						ToastUtils.showShort(getApplicationContext(), "请在考勤范围内考勤");
					}
				}
			}
		});

		checkInBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		checkInLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recenters on the last fix at the range-derived zoom and redraws only the user's
				// marker. Before any fix this points at 0,0.
				LatLng latLng = new LatLng(latitude, longitude);
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
						new MapStatus.Builder().target(latLng).zoom(zoom).build());
				baiduMap.setMapStatus(mapStatusUpdate);
				if (selfOverlay != null) {
					selfOverlay.remove();
				}
				OverlayOptions selfOption = new MarkerOptions().position(latLng).icon(selfIcon);
				selfOverlay = baiduMap.addOverlay(selfOption);
			}
		});
	}

	private void showFaceInputPopWindow() {
		// Reuses the confirm/cancel layout with an enrollment prompt. Confirm opens
		// CameraPreviewActivity; isFace changes later only through the event bus message.
		View view = LayoutInflater.from(this).inflate(R.layout.delete_window_layout, null);
		CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
				.setView(view)
				.setFocusable(true)
				.setOutsideTouchable(false)
				.enableBackgroundDark(true)
				.create().showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		((TextView) view.findViewById(R.id.delete_popWindow_message)).setText("暂未录入人脸，是否完成人脸录入？");

		view.findViewById(R.id.delete_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customPopWindow.dissmiss();
				startActivity(new Intent(CheckInActivity.this, CameraPreviewActivity.class));
			}
		});

		view.findViewById(R.id.delete_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customPopWindow.dissmiss();
			}
		});
	}

	private void showRemarkPopWindow() {
		View popView = LayoutInflater.from(this).inflate(R.layout.check_in_remark_input_popwindow_layout, null);
		CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
				.setView(popView)
				.setFocusable(true)
				.setOutsideTouchable(false)
				.setAnimationStyle(R.style.PopupAnimationBotttom)
				.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.enableBackgroundDark(true)
				.create()
				.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

		TextView remarkCancel = popView.findViewById(R.id.check_in_remark_input_cancel);
		TextView remarkConfirm = popView.findViewById(R.id.check_in_remark_input_confirm);
		EditText contentRemark = popView.findViewById(R.id.check_in_remark_input_edit);

		// The keyboard is requested 500 ms after the popup shows. The TimerTask runs off the UI
		// thread, so view work is posted with runOnUiThread, and the timer cancels itself after
		// its single run.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						contentRemark.setFocusable(true);
						contentRemark.setFocusableInTouchMode(true);
						contentRemark.requestFocus();
						InputMethodManager inputMethodManager = (InputMethodManager) contentRemark.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMethodManager.showSoftInput(contentRemark, 0);
					}
				});
				timer.cancel();
			}
		}, 500);

		// "选填" is the placeholder label. When it shows, the editor starts empty; otherwise it is
		// prefilled with the current remark and the cursor goes to the end.
		if ("选填".equals(checkInRemark.getText().toString().trim())) {
			contentRemark.setText("");
		} else {
			contentRemark.setText(checkInRemark.getText().toString().trim());
			contentRemark.setSelection(checkInRemark.getText().toString().trim().length());
		}

		remarkCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (customPopWindow != null && customPopWindow.getPopupWindow().isShowing()) {
					customPopWindow.dissmiss();
				}
			}
		});

		remarkConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String remark = contentRemark.getText().toString().trim();
				// An empty entry puts the placeholder back, and the upload callbacks turn that
				// placeholder into an empty comment.
				if (TextUtils.isEmpty(remark)) {
					checkInRemark.setText("选填");
				} else {
					checkInRemark.setText(remark);
				}
				if (customPopWindow != null && customPopWindow.getPopupWindow().isShowing()) {
					customPopWindow.dissmiss();
				}
			}
		});
	}

	private void openCamera() {
		// Uses one fixed file name in the external cache, deleted and recreated so each capture
		// writes a fresh file.
		File outputImage = new File(activity.getExternalCacheDir(), "image.jpg");
		if (outputImage.exists()) {
			outputImage.delete();
		}
		try {
			outputImage.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// From API 24, file URIs cannot be handed to another app, so a FileProvider content URI is
		// used there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			imageUri = FileProvider.getUriForFile(activity, "com.mivator.performance.fileprovider", outputImage);
		} else {
			imageUri = Uri.fromFile(outputImage);
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// Request code 1 is the only one onActivityResult handles.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onError(String msg) {
		closeDialog();
		ToastUtils.showShort(getApplicationContext(), msg);
	}

	@Override
	public void onRefreshTimeSuccess(String s, boolean isGoToWork) {
		checkInBtn.setText(s);
		checkInBtn.setBackgroundResource(R.drawable.map_check_btn_normal_background);
	}

	@Override
	public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {
		closeDialog();
		// "000000" is treated as success, and the returned data is forwarded as the map photo
		// path. Any other code only shows a failure toast and the screen stays open.
		if ("000000".equals(attendanceUploadBean.getCode())) {
			Intent intent = new Intent(this, NewFaceScanActivity.class);
			intent.putExtra("longitude", longitude);
			intent.putExtra("latitude", latitude);
			intent.putExtra("address", addr);
			intent.putExtra("signType", signType);
			intent.putExtra("mapPhoto", attendanceUploadBean.getData());

			if ("选填".equals(checkInRemark.getText().toString().trim())) {
				intent.putExtra("comment", "");
			} else {
				intent.putExtra("comment", checkInRemark.getText().toString().trim());
			}

			if (signType == 1) {
				intent.putExtra("date", date);
			}

			// The single-file path has no remark photo, so both photo extras are empty strings.
			intent.putExtra("commentPhoto", "");
			intent.putExtra("minCommentPhoto", "");
			intent.putExtra("completeInfo", true);

			startActivity(intent);
			finish();
		} else {
			ToastUtils.showShort(getApplicationContext(), "图片上传失败");
		}
	}

	@Override
	public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean bean) {
		closeDialog();
		Intent intent = new Intent(CheckInActivity.this, NewFaceScanActivity.class);
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		intent.putExtra("address", addr);
		intent.putExtra("signType", signType);

		if ("选填".equals(checkInRemark.getText().toString().trim())) {
			intent.putExtra("comment", "");
		} else {
			intent.putExtra("comment", checkInRemark.getText().toString().trim());
		}

		// The returned list must hold at least three paths. With fewer, the failure is only
		// logged; the dialog is already closed and the user stays on this screen.
		if (bean.getData().size() >= 3) {
			intent.putExtra("commentPhoto", bean.getData().get(0));
			intent.putExtra("minCommentPhoto", bean.getData().get(1));
			intent.putExtra("mapPhoto", bean.getData().get(2));
			intent.putExtra("completeInfo", true);

			startActivity(intent);
			finish();
		} else {
			LogUtils.e(TAG, "上传图片地址获取失败");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			try {
				// Decodes from the URI that openCamera handed to the camera app.
				Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
				Bitmap rotateBitmap = bitmap;
				// A 90-degree rotation is applied only when the device model string matches this
				// one value; other models keep the decoded orientation.
				if ("MI 6".equals(SystemUtils.getSystemModel())) {
					rotateBitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
				}
				// The rotated image is saved under a timestamped name before compression, which
				// then replaces photoName and sets minPhotoName.
				photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
				PhotoBitmapUtil.saveBitmap2file(rotateBitmap, photoName);
				showDialog();

				// Compression runs on an IO thread, and the thumbnail preview and dialog close are
				// delivered on the main thread.
				Observable.create(new ObservableOnSubscribe<String>() {
							@Override
							public void subscribe(ObservableEmitter<String> emitter) throws Exception {
								// 压缩出原图和缩略图
								String[] paths = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 204800, 270, 480, 512000, 180, 320);
								// The first returned path is the original-size image and the
								// second is the thumbnail, matching the upload order.
								photoName = paths[0];
								minPhotoName = paths[1];
								emitter.onNext("finishCompressPhoto");
							}
						})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<String>() {
							@Override
							public void accept(String string) throws Exception {
								checkInRemarkImage.setImageBitmap(BitmapFactory.decodeFile(minPhotoName));
								checkInRemarkImage.setPadding(0, 0, 0, 0);
								closeDialog();
							}
						});
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				LogUtils.e(TAG, e.getMessage());
			}
		}
	}

	private void compressPhoto(File file) {
		// Byte thresholds. A 300,000-byte file exceeds 204,800, so it is recompressed to a new
		// MD5-named file that replaces photoName. If that result is 512,000 bytes or less, it
		// doubles as the thumbnail. A 100,000-byte file is used as both names unchanged.
		if (file.length() > 204800) {
			String compressedPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
			File compressedPhoto = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 204800, compressedPhotoName);
			photoName = compressedPhotoName;
			if (compressedPhoto.length() > 512000) {
				minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
				PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 512000, minPhotoName);
			} else {
				minPhotoName = compressedPhotoName;
			}
		} else if (file.length() > 512000) {
			minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
			PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 512000, minPhotoName);
		} else {
			minPhotoName = photoName;
		}
	}

	// 百度地图重构方法
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Empty defaults keep missing address parts out of the joined string instead of inserting
		// "null".
		String country = "";
		if (!TextUtils.isEmpty(location.getCountry())) {
			country = location.getCountry();
		}
		String province = "";
		if (!TextUtils.isEmpty(location.getProvince())) {
			province = location.getProvince();
		}
		String city = "";
		if (!TextUtils.isEmpty(location.getCity())) {
			city = location.getCity();
		}
		String townShip = "";
		if (!TextUtils.isEmpty(location.getDistrict())) {
			townShip = location.getDistrict();
		}
		String street = "";
		if (!TextUtils.isEmpty(location.getStreet())) {
			street = location.getStreet();
		}

		// For example, province "A", city "B", no district and street "C" give "ABC".
		addr = province + city + townShip + street;
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		LogUtils.e(TAG, "latitude:" + latitude);
		LogUtils.e(TAG, "longitude:" + longitude);
		LogUtils.e(TAG, addr);
		checkInAddress.setText(addr);

		// 判断圆圈是否已经画上
		if (circleOverlay != null) {
			// All three overlays are removed and redrawn on every fix so exactly one circle and
			// two markers remain on the map.
			circleOverlay.remove();
		}
		if (companyOverlay != null) {
			companyOverlay.remove();
		}
		if (selfOverlay != null) {
			selfOverlay.remove();
		}

		LatLng companyLatLng = new LatLng(Double.parseDouble(settingLatitude), Double.parseDouble(settingLongitude));
		// The range is truncated to an int for the radius, so 300.7 draws a circle of 300.
		OverlayOptions circleOption = new CircleOptions().fillColor(0x30DF443B).center(companyLatLng).radius((int) settingRange);
		circleOverlay = baiduMap.addOverlay(circleOption);
		OverlayOptions companyOption = new MarkerOptions().position(companyLatLng).icon(companyIcon);
		companyOverlay = baiduMap.addOverlay(companyOption);
		LatLng latLng = new LatLng(latitude, longitude);
		OverlayOptions selfOption = new MarkerOptions().position(latLng).icon(selfIcon);
		selfOverlay = baiduMap.addOverlay(selfOption);

		// If the map is still loading, onMapLoaded will move the camera once it finishes, using
		// this fix.
		if (mapLoaded) {
			moveMapStatus();
		}

		// The presenter decides scope from the workplace point, range and current fix. The flag
		// and label follow the latest fix, so walking in or out changes what the button does.
		if (checkInPresenter.isInAttendanceScope(Double.parseDouble(settingLatitude), Double.parseDouble(settingLongitude),
				settingRange, latitude, longitude)) {
			isInAttendanceScope = true;
			checkInIsRange.setText(Html.fromHtml("(在<font color=#f96101>考勤范围</font>内)"));
		} else {
			isInAttendanceScope = false;
			checkInIsRange.setText(Html.fromHtml("(不在<font color=#f96101>考勤范围</font>内)"));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshFaceStatus(RefreshFaceStatusMessage refreshFaceStatusMessage) {
		// Re-reads the flag rather than trusting the message contents, so preferences remain the
		// single source.
		isFace = getSharedPreferences("userInfo", MODE_PRIVATE).getBoolean("isFace", false);
	}

	@Override
	protected void onResume() {
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		checkInMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		checkInMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Location updates end here. init and onRestart start them.
		locationService.unregisterListener(this);
		locationService.stop();

		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Resumes fixes after a stop, so overlays and the scope flag refresh when the user
		// returns.
		locationService.registerListener(this);
		locationService.start();
	}

	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		checkInMapView.onDestroy();
		// The view reference is dropped after the map is destroyed, so later handlers must not
		// touch it.
		checkInMapView = null;
		// Both presenters are stopped before unregistering from the event bus and calling the
		// superclass.
		fileUploadPresenter.onStop();
		checkInPresenter.onStop();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onMapLoaded() {
		mapLoaded = true;
		// Nonzero coordinates mean a fix has already arrived, so the camera can be fitted to it
		// now.
		if (latitude != 0 && longitude != 0) {
			moveMapStatus();
		}
	}

	private void moveMapStatus() {
		try {
			// Fits the camera to the bounds containing the user's fix and the workplace. It then
			// takes the resulting zoom and lowers it by one for margin; for example, 17 becomes
			// 16. When both points coincide the bounds have no extent, so a fixed level of 18 is
			// used instead.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(new LatLng(latitude, longitude));
			builder.include(new LatLng(Double.parseDouble(settingLatitude), Double.parseDouble(settingLongitude)));

			MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
			baiduMap.setMapStatus(update);
			float level = baiduMap.getMapStatus().zoom;
			if (latitude == Double.parseDouble(settingLatitude) && longitude == Double.parseDouble(settingLongitude)) {
				level = 18;
			} else {
				level = level - 1;
			}
			MapStatus mapStatus = new MapStatus.Builder().zoom(level).build();
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
			baiduMap.setMapStatus(mapStatusUpdate);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {}

	@Override
	public void onPageSelected(int i) {}

	@Override
	public void onPageScrollStateChanged(int i) {}

	@Override
	public void onCheckInSuccess(AttendanceCheckInBean bean) {

	}

	@Override
	public void onHalfCheckInSuccess(HalfCheckInBean bean) {

	}

	@Override
	public void onCheckFaceSuccess(CheckFaceBean bean) {

	}

	@Override
	public void onFaceInputSuccess(FaceInputBean bean) {

	}
}
