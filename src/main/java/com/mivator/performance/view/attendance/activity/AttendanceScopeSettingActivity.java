/*
 * Lets the user pick an attendance check-in point and a radius on a Baidu map, then saves them
 * through ScopeSettingPresenter. init reads the user's ids from SharedPreferences and any earlier
 * setting from the Intent, draws that setting and starts location updates. After that, the
 * map-tap, radius-text and location callbacks keep one company marker, one circle and one self
 * marker on the map, removing each before it is redrawn. The chosen point lives in
 * latitudeParam/longitudeParam, the radius in scope and the address in addr. The save button sends
 * these as strings to either the update call or the create call, chosen by isSetting, and a
 * successful result closes the screen.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.model.entity.attendance.SetScopeBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceScopeBean;
import com.mivator.performance.presenter.attendance.ScopeSettingPresenter;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MapUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.ScopeSettingView;

import org.greenrobot.eventbus.EventBus;

public class AttendanceScopeSettingActivity extends BaseActivity implements ScopeSettingView, BDLocationListener, OnGetGeoCoderResultListener {

    /**
     * Built once when the class loads and shared by every instance; companyIcon marks the chosen
     * check-in point and selfIcon marks the device's own fix.
     */
    private static BitmapDescriptor companyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.company_location_icon);
    private static BitmapDescriptor selfIcon = BitmapDescriptorFactory.fromResource(R.mipmap.me_location_icon);
    /**
     * These view fields are package-private so AttendanceScopeSettingActivity_ViewBinding can
     * assign them when ButterKnife.bind runs in onCreate.
     */
    TextureMapView scopeSettingMapView;
    ImageButton scopeSettingBack;
    TextView scopeSettingMyLocation;
    TextView scopeSettingAddress;
    View scopeSettingLine;
    TextView scopeSettingText;
    EditText scopeSettingRemark;
    View scopeSettingBottomLine;
    Button scopeSettingSaveBtn;
    ImageView scopeSettingLocation;
    private ScopeSettingPresenter scopeSettingPresenter;
    private LocationService locationService;
    /**
     * onReceiveLocation clears it after handling the first fix, so later fixes only move the self
     * marker.
     */
    private boolean isFirst = true; //是否第一次定位
    /**
     * Both stay 0 until the first fix arrives; the location button treats 0,0 as meaning no fix
     * yet.
     */
    private double latitude;    //定位获取的纬度
    private double longitude;   //定位获取的经度
    /**
     * Replaced by MapUtils.getZoomLevel with half the radius, both in init and whenever the radius
     * text changes.
     */
    private float zoom = 16.0f; //地图显示级数
    private BaiduMap baiduMap;
    /**
     * Radius in whole metres, used for the circle and sent on save; it stays 100 unless the Intent
     * range or the text field changes it.
     */
    private int scope = 100; //项目范围
    /**
     * While both are 0 the save button refuses to submit; they are set from saved coordinates, a
     * map tap or the first location fix.
     */
    private double latitudeParam;    //传递到后台的纬度
    private double longitudeParam;   //传递到后台的经度
    /**
     * Address shown and saved with the point; it is overwritten by the saved address, the first
     * fix's address or a reverse-geocode result.
     */
    private String addr;
    private String id;
    private String departmentId;
    /**
     * Each field holds the single overlay of its kind, so it can be removed before a new one is
     * drawn.
     */
    private Overlay selfOverlay, companyOverlay, circleOverlay;
    private GeoCoder search;
    /**
     * Radius taken from the Intent; -1 means none was passed, and init turns 0 into 100.
     */
    private double range;   //范围
    private String latitudeStr;   //纬度坐标
    private String longitudeStr;   //经度坐标
    private String address;   //地址
    private String createBy;   //创建人
    private boolean isSetting;   //是否设置过
    /**
     * Sent only with an update; it is -1 when the Intent has no id.
     */
    private int setId; //如果已经设置过的id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_scope_setting);
        // bind must run before init, which reads the map view and text fields that the binding
        // assigns.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Saved coordinates from the Intent take priority over the first location fix, which
     * onReceiveLocation uses only when none were passed.
     */
    private void init() {
        scopeSettingPresenter = new ScopeSettingPresenter(this, this);
        baiduMap = scopeSettingMapView.getMap();
        search = GeoCoder.newInstance();
        // Reverse-geocode results come back to this activity through onGetReverseGeoCodeResult.
        search.setOnGetGeoCodeResultListener(this);
        //获取其他参数
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        departmentId = sharedPreferences.getString("departMentId", "");
        createBy = sharedPreferences.getString("createBy", "");

        isSetting = getIntent().getBooleanExtra("isSetting", false);
        setId = getIntent().getIntExtra("id", -1);
        range = getIntent().getDoubleExtra("range", -1);
        latitudeStr = getIntent().getStringExtra("latitude");
        longitudeStr = getIntent().getStringExtra("longitude");
        address = getIntent().getStringExtra("address");

        // Examples: a range of 0 becomes 100; a range of 250.7 shows "250" and sets scope to 250;
        // a missing range (-1) keeps scope at 100.
        if (range == 0) {
            range = 100;
        }

        if (this.range != -1) {
            scopeSettingRemark.setText(String.valueOf(((int) range)));
        } else {
            scopeSettingRemark.setText(String.valueOf(scope));
        }

        if (this.range != -1) {
            scope = (int) range;
        }
        // Half the radius is passed, so scope 250 gives getZoomLevel(125); integer division drops
        // any remainder.
        zoom = MapUtils.getZoomLevel(scope / 2);

        // Both coordinate strings must be present, and parseDouble throws NumberFormatException if
        // either is not a number.
        if (!TextUtils.isEmpty(longitudeStr) && !TextUtils.isEmpty(latitudeStr)) {
            // The saved point becomes the candidate to send, so saving without a tap resubmits it
            // together with its address.
            addr = address;
            scopeSettingAddress.setText(addr);
            latitudeParam = Double.parseDouble(latitudeStr);
            longitudeParam = Double.parseDouble(longitudeStr);

            LatLng p0 = new LatLng(Double.parseDouble(latitudeStr), Double.parseDouble(longitudeStr));

            //添加图标
            OverlayOptions option = new MarkerOptions()
                    .position(p0)
                    .icon(companyIcon);
            companyOverlay = baiduMap.addOverlay(option);

            //添加圆形范围
            CircleOptions circleOptions = new CircleOptions().fillColor(0x30DF443B)
                    .center(p0).radius(scope);
            circleOverlay = baiduMap.addOverlay(circleOptions);
            //切换到中心画面
            MapStatus mMapStatus = new MapStatus.Builder().target(p0).zoom(zoom).build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            baiduMap.setMapStatus(mMapStatusUpdate);
        }
        // Runs in both cases; when saved coordinates exist, the first fix only places the self
        // marker.
        getLocation();
    }

    @Override
    protected void initEvents() {
        // The save click sends longitude before latitude, both as strings, with scope as a
        // whole-number string.
        scopeSettingSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0,0 is the unset value of both fields, so a point must first come from the
                // Intent, a tap or a location fix.
                if (latitudeParam == 0 && longitudeParam == 0) {
                    ToastUtils.showShort(getApplicationContext(), "请先选择打卡位置");
                    return;
                }
                // The update call also sends setId so the existing record is changed; both paths
                // show the dialog that the result callbacks close.
                if (isSetting) { //如果已经设置过则为更新打卡范围
                    showDialog();
                    scopeSettingPresenter.updateAttendanceScope(departmentId, id, String.valueOf(longitudeParam), String.valueOf(latitudeParam), addr, String.valueOf(scope),
                            String.valueOf(setId), createBy);
                } else { //设置打卡范围
                    showDialog();
                    scopeSettingPresenter.setAttendanceScope(departmentId, id, String.valueOf(longitudeParam), String.valueOf(latitudeParam), addr, String.valueOf(scope), createBy);
                }
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // While the radius field is blank, a tap only shows a hint, because the circle
                // radius is parsed from that field.
                if (TextUtils.isEmpty(scopeSettingRemark.getText().toString().trim())) {
                    ToastUtils.showShort(getApplicationContext(), "请先输入项目范围");
                } else {
                    // The tapped point becomes the candidate at once, but addr is refreshed only
                    // when the reverse-geocode query sent at the end of this branch returns.
                    longitudeParam = latLng.longitude;
                    latitudeParam = latLng.latitude;

                    if (companyOverlay != null) {
                        companyOverlay.remove();
                    }

                    if (circleOverlay != null) {
                        circleOverlay.remove();
                    }
                    //添加图标
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(companyIcon);
                    companyOverlay = baiduMap.addOverlay(option);

                    //添加圆形范围
                    CircleOptions circleOptions = new CircleOptions().fillColor(0x30DF443B)
                            .center(latLng).radius((int) Double.parseDouble(scopeSettingRemark.getText().toString().trim()));
                    // The radius comes from the field's text truncated to an int, not from scope,
                    // so "150.8" draws a 150 m circle; the current zoom is kept.
                    circleOverlay = baiduMap.addOverlay(circleOptions);
                    //切换到中心画面
                    MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(baiduMap.getMapStatus().zoom).build();
                    //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    //改变地图状态
                    baiduMap.setMapStatus(mMapStatusUpdate);

                    // 反地理编码查询
                    search.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(latLng).newVersion(1));
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        scopeSettingRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The field is clamped to between 1 and 10000 metres, then the marker and circle
                // are redrawn at the candidate point and the map rezooms. Text that does not
                // parse, such as "" or ".", counts as 0 and is reset to "1"; "12000" becomes
                // "9999", while exactly "10000" is kept.
                double doulbeValue;
                try {
                    doulbeValue = Double.parseDouble(editable.toString().trim());
                } catch (Exception e) {
                    LogUtils.e(TAG, "+" + e.getMessage());
                    doulbeValue = 0;
                }

                if (doulbeValue > 10000) {
                    // setText re-enters this watcher with the clamped text, which passes both
                    // checks and redraws; the outer call then continues with the same value.
                    // setSelection keeps the cursor at the end.
                    scopeSettingRemark.setText("9999");
                    scopeSettingRemark.setSelection(scopeSettingRemark.getText().toString().trim().length());
                    doulbeValue = 9999;
                    ToastUtils.showShort(getApplicationContext(), "项目距离最大不得超过10000米");
                }

                if (doulbeValue <= 0) {
                    scopeSettingRemark.setText("1");
                    scopeSettingRemark.setSelection(scopeSettingRemark.getText().toString().trim().length());
                    doulbeValue = 1;
                    ToastUtils.showShort(getApplicationContext(), "项目距离最小不得小于1米");
                }

                // Truncates the value, so "150.8" becomes 150 for both the circle and scope.
                int intValue =  (int) doulbeValue;

                if (companyOverlay != null) {
                    companyOverlay.remove();
                }

                if (circleOverlay != null) {
                    circleOverlay.remove();
                }

                zoom = MapUtils.getZoomLevel(intValue / 2);

                //添加圆形范围
                CircleOptions circleOptions = new CircleOptions().fillColor(0x30DF443B)
                        .center(new LatLng(latitudeParam, longitudeParam)).radius(intValue);
                circleOverlay = baiduMap.addOverlay(circleOptions);

                //添加图标
                OverlayOptions option = new MarkerOptions()
                        .position(new LatLng(latitudeParam, longitudeParam))
                        .icon(companyIcon);
                companyOverlay = baiduMap.addOverlay(option);

                //切换到中心画面
                MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(latitudeParam, longitudeParam)).zoom(zoom).build();
                //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                //改变地图状态
                baiduMap.setMapStatus(mMapStatusUpdate);

                // scope is set last, so a save sends the radius that was just drawn.
                scope = intValue;
            }
        });

        scopeSettingLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recenters the map on the last device fix at the radius-based zoom; if no fix has
                // arrived yet (0,0), it also restarts location updates.
                LatLng mlL = new LatLng(latitude, longitude);
                //切换到中心画面
                MapStatus mMapStatus = new MapStatus.Builder().target(mlL).zoom(zoom).build();
                //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                //改变地图状态
                baiduMap.setMapStatus(mMapStatusUpdate);

                if (latitude == 0 && longitude == 0) {
                    getLocation();
                }
            }
        });

        scopeSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //获取定位信息
    public void getLocation() {
        // -----------location config ------------
        locationService = LocationService.getInstance(getApplicationContext());
        // Uses the shared LocationService instance with its default options and registers this
        // activity, so fixes arrive in onReceiveLocation until onStop unregisters it.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(this);
        locationService.start();// 定位SDK
    }

    @Override
    public void onUpdateAttendanceScopeSuccess(UpdateAttendanceScopeBean bean) {
        closeDialog();
        // Only the code "000000" counts as success. The dialog closes either way. On success, a
        // RefreshTodayCheckInMessageBean is posted so EventBus subscribers can refresh, and the
        // screen closes; any other code shows the server message and keeps the screen open.
        if ("000000".equals(bean.getCode())) {
            ToastUtils.showShort(getApplicationContext(), "设置成功");
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), "设置失败，" + bean.getMessage());
        }
    }

    @Override
    public void onSetScopeSuccess(SetScopeBean bean) {
        closeDialog();
        // Handles the result of a first-time setting the same way as an update result.
        if ("000000".equals(bean.getCode())) {
            ToastUtils.showShort(getApplicationContext(), "设置成功");
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), "设置失败，" + bean.getMessage());
        }
    }

    @Override
    public void onSetScopeError(String message) {
        // Closes the progress dialog and shows the message; the screen stays open so the user can
        // try again.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), "设置失败，" + message);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // The tapped point has no address, so the previous point's address doesn't stay.
            addr = "";
            scopeSettingAddress.setText(addr);
            ToastUtils.showShort(getApplicationContext(), "未能获取该位置的地址");
            return;
        }
        //获取点击的反Geo坐标信息
        addr = reverseGeoCodeResult.getAddress();
        scopeSettingAddress.setText(addr);
    }

    /**
     * 定位SDK监听函数
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes are ignored while location or the map is missing.
        if (location != null && baiduMap != null) {
            String countryString = location.getCountry();//获取国家
            String provinceString = location.getProvince();//获取省份
            String cityString = location.getCity();//获取城市
            String cityCodeString = location.getCityCode();//获取城市code
            // 获得定位的经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            LogUtils.e(TAG, "latitude:" + latitude);
            LogUtils.e(TAG, "longitude:" + longitude);

            // Only one self marker is kept, and each fix replaces it.
            if (selfOverlay != null) {
                selfOverlay.remove();
            }

            LatLng latLng = new LatLng(latitude, longitude);
            //添加图标
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(selfIcon);
            selfOverlay = baiduMap.addOverlay(option);

            // Only the first fix can set the candidate point, and only when the Intent carried no
            // saved coordinates; later fixes leave the user's choice alone.
            if (isFirst) {
                if (TextUtils.isEmpty(longitudeStr) || TextUtils.isEmpty(latitudeStr)) {
                    // 获得定位地址
                    addr = location.getAddrStr();
                    LogUtils.e(TAG, addr);
                    scopeSettingAddress.setText(addr);

                    if (companyOverlay != null) {
                        companyOverlay.remove();
                    }

                    if (circleOverlay != null) {
                        circleOverlay.remove();
                    }

                    latitudeParam = latitude;
                    longitudeParam = longitude;

                    //添加图标
                    OverlayOptions option1 = new MarkerOptions()
                            .position(latLng)
                            .icon(companyIcon);
                    companyOverlay = baiduMap.addOverlay(option1);

                    //添加圆形范围
                    CircleOptions circleOptions = new CircleOptions().fillColor(0x30DF443B)
                            .center(latLng).radius(scope);
                    // The circle uses scope, which here is the Intent range or 100.
                    circleOverlay = baiduMap.addOverlay(circleOptions);

                    //切换到中心画面
                    MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
                    //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    //改变地图状态
                    baiduMap.setMapStatus(mMapStatusUpdate);
                }
                // Cleared even when saved coordinates exist, so a fix never replaces a saved
                // point.
                isFirst = false;
            }

        }
    }

    @Override
    protected void onStop() {
        // locationService is assigned by getLocation, which init calls from onCreate, so it is set
        // by the time onStop runs.
        locationService.unregisterListener(this); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the presenter and the geocoder; search is checked for null before
        // it is destroyed.
        scopeSettingMapView.onDestroy();
        scopeSettingPresenter.onStop();
        if (search != null) {
            search.destroy();
        }
        super.onDestroy();
    }
}
