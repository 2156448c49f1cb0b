/*
 * Shows one sign-in record passed in the launching intent under "data": the time and comment, the
 * address, up to three remark thumbnails and a map marker at the sign-in position. The thumbnail
 * and full-size photo paths are parallel comma-separated lists. Slot i loads thumbnail i with
 * Glide and, on tap, opens full photo i in ZoomImageViewActivity. The map view's resume, pause and
 * destroy calls are forwarded from the activity's own lifecycle.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;

import butterknife.ButterKnife;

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
import com.mivator.performance.model.entity.attendance.SignInRecordBean;

import java.util.ArrayList;

public class SignInDetailActivity extends BaseActivity {

    ImageView signInDetailBack;
    TextView signInDetailTime;
    TextView signInDetailDes;
    TextView signInDetailAddress;
    ImageView signInDetailRemarkImage1;
    ImageView signInDetailRemarkImage2;
    ImageView signInDetailRemarkImage3;
    TextureMapView signInDetailMap;

    //地图默认缩放系数
    private float zoom = 16.0f;
    //Marker
    private static BitmapDescriptor selfIcon = BitmapDescriptorFactory.fromResource(R.mipmap.me_location_icon);
    /**
     * Any earlier marker is removed before a new one is added, so only one marker is on the map.
     */
    private Overlay selfOverlay;

    private SignInRecordBean.DataBean data;

    private ArrayList<ImageView> imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        signInDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The list order fixes which path index goes to which slot: index 0 goes to image 1, and
        // so on.
        imageViews = new ArrayList<>();
        imageViews.add(signInDetailRemarkImage1);
        imageViews.add(signInDetailRemarkImage2);
        imageViews.add(signInDetailRemarkImage3);

        data = getIntent().getParcelableExtra("data");
        // Characters 11 to 15 of a yyyy-MM-dd HH:mm:ss time are HH:mm. A shorter sign time throws
        // here.
        signInDetailTime.setText(data.getAsrSignTime().substring(11, 16) + "  " + data.getComments());
        signInDetailAddress.setText(data.getAsrAddress());

        String pre = "http://app-server.example/java/app/show";
        final String[] photos = data.getAsrFilePath().split(",");
        // Splitting keeps inner empty entries, so "a,,b" yields three parts and leaves slot 2
        // blank. An empty string yields one empty part and loads nothing.
        String[] thumbPaths = data.getAsrMinFilePath().split(",");
        // Bounded both by the number of paths and by the three slots, so extra paths are ignored.
        for (int i = 0; i < thumbPaths.length && i < imageViews.size(); i++) {
            if (TextUtils.isEmpty(thumbPaths[i])) {
                continue;
            }
            Glide.with(this)
                    .load(pre + thumbPaths[i])
                    .into(imageViews.get(i));
        }

        // A tap handler is attached only to slots whose full-size path is non-empty. Once i
        // reaches the slot count, the loop stops.
        for (int i = 0; i < photos.length; i++) {
            if (!TextUtils.isEmpty(photos[i])) {
                if (i >= imageViews.size()) {
                    break;
                }
                // The anonymous listener needs an effectively final copy of the loop index.
                final int finalCount = i;
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SignInDetailActivity.this, ZoomImageViewActivity.class);
                        // Passes the full-size path at the same index as the tapped slot.
                        intent.putExtra("uri", photos[finalCount]);
                        startActivity(intent);
                    }
                });

            }
        }

        //地图
        String asrLatitude = data.getAsrLatitude();
        String asrLongitude = data.getAsrLongitude();
        if (selfOverlay != null) {
            selfOverlay.remove();
        }
        // Both coordinates are stored as strings and parsed here. A non-numeric value throws
        // NumberFormatException.
        LatLng latLng = new LatLng(Double.parseDouble(asrLatitude), Double.parseDouble(asrLongitude));
        MarkerOptions selfMarkerOptions = new MarkerOptions().position(latLng).icon(selfIcon);
        selfOverlay = signInDetailMap.getMap().addOverlay(selfMarkerOptions);

        // The camera centres on the marker's position at the default zoom of 16.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(Double.parseDouble(asrLatitude), Double.parseDouble(asrLongitude))).zoom(zoom).build());
        signInDetailMap.getMap().setMapStatus(mapStatusUpdate);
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
    protected void onResume() {
        // TextureMapView needs the host's lifecycle calls forwarded to it, and the map is resumed
        // before the activity.
        signInDetailMap.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        signInDetailMap.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        signInDetailMap.onDestroy();
        super.onDestroy();
    }
}
