/*
 * Shows one user's footprint records as clustered markers on a Baidu map and opens a list screen
 * for whichever marker or cluster is tapped. init reads the user's createBy and id from the
 * userInfo preferences, and initData sends them to the presenter; the reply arrives in
 * onFootprintRecordSuccess or onError. The reply and the map-loaded callback can come in either
 * order, so footprintBean and mapLoaded are both kept, and whichever event comes second fits the
 * camera to the points. The activity's onPause, onResume and onDestroy pass the same calls on to
 * the map view.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.FootprintBean;
import com.mivator.performance.model.entity.attendance.baidu.MapItem;
import com.mivator.performance.presenter.attendance.FootprintRecordPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.utils.baidu.Cluster;
import com.mivator.performance.utils.baidu.ClusterManager;
import com.mivator.performance.view.attendance.view.FootprintRecordView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FootprintActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback, FootprintRecordView {

    @BindView(R.id.footprint_mapView)
    TextureMapView footprintMapView;
    @BindView(R.id.footprint_back)
    ImageView footprintBack;
    private BaiduMap baiduMap;
    private FootprintRecordPresenter footprintRecordPresenter;
    private String createBy;
    private String id;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String beginDate;
    private String endDate;
    private Calendar calendar;
    private ClusterManager<MapItem> mClusterManager;
    /**
     * Set once onMapLoaded fires; onFootprintRecordSuccess reads it to decide whether the camera
     * can be moved yet.
     */
    private boolean mapLoaded = false;
    /**
     * Last reply from the presenter, kept so onMapLoaded can fit the map to it if the data arrived
     * first.
     */
    private FootprintBean footprintBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);

        ButterKnife.bind(this);

        init();
    }

    private void init() {
        //获取百度地图
        baiduMap = footprintMapView.getMap();

        //实例化presenter
        footprintRecordPresenter = new FootprintRecordPresenter(this, this);

        //获取个人工号和id
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Both values fall back to an empty string when the preference is absent, and are passed
        // on unchanged.
        createBy = sharedPreferences.getString("createBy", "");
        id = sharedPreferences.getString("id", "");

        //获取日期
        calendar = Calendar.getInstance();
        // Steps back one day; endDate equals beginDate, so the range is the single previous day in
        // yyyy-MM-dd form.
        calendar.add(Calendar.DATE, -1);
        beginDate = dateFormat.format(calendar.getTime());
        endDate = beginDate;


        //百度地图比例尺控件
        footprintMapView.showScaleControl(false);
        //百度地图缩放控件
        footprintMapView.showZoomControls(false);
        // 隐藏logo
        View child = footprintMapView.getChildAt(1);
        // Only the second child is checked; if it is neither an ImageView nor ZoomControls,
        // nothing is hidden.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        //百度地图状态监听
        baiduMap.setOnMapLoadedCallback(this);

        footprintBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    protected void initData() {
        footprintRecordPresenter.footprintRecord(createBy, id);

    }

    /**
     * Turns each data entry into one MapItem at its parsed latitude and longitude, with its count
     * and ids, then adds them all to the cluster manager in one call. mClusterManager must already
     * exist, and a coordinate string that is not a number makes parseDouble throw.
     */
    public void addMarkers(FootprintBean footprintBean) {
        // 添加锚点覆盖物
        List<MapItem> items = new ArrayList<MapItem>();
        for (int i = 0; i < footprintBean.getData().size(); i++) {
            items.add(new MapItem(new LatLng(Double.parseDouble(footprintBean.getData().get(i).getLatitude()),
                    Double.parseDouble(footprintBean.getData().get(i).getLongitude())),
                    footprintBean.getData().get(i).getCount(),
                    footprintBean.getData().get(i).getIds(), this));

        }
        mClusterManager.addItems(items);

    }

    //响应地图加载完成的回调(百度地图)
    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        // The nested checks cover a reply not yet received, a reply without data and an empty
        // list; in each case the camera stays where it is.
        if (footprintBean != null) {
            if (footprintBean.getData() != null) {
                if (footprintBean.getData().size() > 0) {
                    moveMapStatus();
                }
            }
        }
    }

    /**
     * Builds a bounding box around every point and moves the camera to show it, then zooms out by
     * half a level so the outermost markers sit inside the edge; for example, a fitted zoom of 15
     * becomes 14.5.
     */
    private void moveMapStatus() {
        // 把所有点都显示在地图上
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < footprintBean.getData().size(); i++) {
            double lngs = Double.parseDouble(footprintBean.getData().get(i).getLongitude());

            double lats = Double.parseDouble(footprintBean.getData().get(i).getLatitude());

            LatLng ll = new LatLng(lats, lngs);
            builder.include(ll);
        }
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        baiduMap.setMapStatus(u);

        MapStatusUpdate updateLevel = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom((float) (baiduMap.getMapStatus().zoom - 0.5)).build());
        baiduMap.setMapStatus(updateLevel);
    }

    @Override
    public void onFootprintRecordSuccess(final FootprintBean footprintBean) {
        this.footprintBean = footprintBean;
        // Success is a fixed code string, compared from the constant side, so a null code goes to
        // the toast branch instead of throwing.
        if ("000000".equals(footprintBean.getCode())) {

            if (footprintBean.getData().size() > 0) {

                // 定义点聚合管理类ClusterManager
                mClusterManager = new ClusterManager<MapItem>(this, baiduMap);

                // 添加Marker点
                addMarkers(footprintBean);
                baiduMap.setOnMapStatusChangeListener(mClusterManager);

                //设置监听
                baiduMap.setOnMarkerClickListener(mClusterManager);
                mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MapItem>() {
                    @Override
                    public boolean onClusterClick(Cluster<MapItem> cluster) {
                        ArrayList<MapItem> items = (ArrayList<MapItem>) cluster.getItems();
                        // Each item's ids string is appended with nothing in between; items whose
                        // ids are "a" and "b" give "ab".
                        String ids = "";
                        for (int i = 0; i < items.size(); i++) {
                            ids = ids + items.get(i).getIds();
                        }
                        Intent intent = new Intent(FootprintActivity.this, FootprintListActivity.class);
                        intent.putExtra("ids", ids);
                        startActivity(intent);
                        return false;
                    }
                });
                mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MapItem>() {
                    @Override
                    public boolean onClusterItemClick(MapItem item) {
                        //在这里实现点击覆盖物方法 item为当前点击的覆盖物
                        Intent intent = new Intent(FootprintActivity.this, FootprintListActivity.class);
                        intent.putExtra("ids", item.getIds());
                        startActivity(intent);
                        return false;
                    }
                });
                // If the map has not loaded yet, onMapLoaded makes this move later, using the
                // saved footprintBean.
                if (mapLoaded) {
                    moveMapStatus();
                }
            } else {
                // With no records, the camera goes to a fixed coordinate at zoom level 12 instead
                // of fitting points.
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(39.915046, 116.404053)).zoom(12f).build());
                baiduMap.setMapStatus(u);
            }
        } else {
            // Any other code shows the server's message and leaves the map unchanged.
            ToastUtils.showShort(getApplicationContext(), footprintBean.getMessage());
        }
    }


    @Override
    public void onError(String msg) {
        ToastUtils.showShort(getApplicationContext(), msg);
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

    @Override
    protected void onPause() {
        // The map view follows the activity lifecycle, and it is paused before the activity's own
        // onPause runs.
        footprintMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        footprintMapView.onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Releases the map view, then calls the presenter's onStop, before the activity itself is
        // destroyed.
        footprintMapView.onDestroy();
        footprintRecordPresenter.onStop();
        super.onDestroy();
    }
}
