package com.mivator.performance.utils.baidu;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * One point that the footprint map groups into clusters.
 */
public interface ClusterItem {

    /** Where the point lies. */
    LatLng getPosition();

    /** The marker image drawn for the point. */
    BitmapDescriptor getBitmapDescriptor();
}
