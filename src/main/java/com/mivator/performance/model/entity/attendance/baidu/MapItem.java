/*
 * Describes one marker on the footprint map for the clustering code through ClusterItem: a fixed
 * position plus the image to draw. num is how many points the marker stands for and picks its
 * look, and the kept Context is needed to inflate the counter view each time the image is asked
 * for.
 */
package com.mivator.performance.model.entity.attendance.baidu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.mivator.performance.R;
import com.mivator.performance.utils.baidu.ClusterItem;

/**
 * 描述    足迹地图上的Item 实体类
 */

public class MapItem implements ClusterItem {
    private final LatLng mPosition;
    /**
     * Starts at 1, so the two-argument constructor always yields a single-point marker.
     */
    private int num = 1;
    private Context context;
    private String  ids;


    public MapItem(LatLng latLng, int num, String ids, Context context) {
        mPosition = latLng;
        this.num = num;
        this.context = context;
        this.ids = ids;
    }

    /**
     * Leaves ids null; only the four-argument constructor sets it.
     */
    public MapItem(LatLng latLng, int num, Context context) {
        mPosition = latLng;
        this.context = context;
        this.num = num;
    }


    public MapItem(LatLng latLng, Context context) {
        this.context = context;
        mPosition = latLng;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {

        // With num 3 the marker is the inflated layout showing "3"; a num of 1, 0 or below gets
        // the fixed small icon instead.
        if (num > 1) {

            // The cast requires the layout's root view to be a TextView, or this throws
            // ClassCastException.
            TextView view = (TextView) View.inflate(context, R.layout.map_polymerization_layout, null);
            view.setText(String.valueOf(num));

            return BitmapDescriptorFactory.fromView(view);
        } else {
            return BitmapDescriptorFactory.fromResource(R.mipmap.footprint_small_icon);
        }
    }

}
