package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** Stand-in for the Baidu map SDK's camera changes. */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** Moves to the status; a part the status leaves out stays as it is. */
    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate((current, width, height) -> new MapStatus(
                status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : BaiduMap.clampZoom(status.zoom)));
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate((current, width, height) -> new MapStatus(target, current.zoom));
    }

    /** Centres the box and takes the largest zoom at which it fits the view. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate((current, width, height) -> {
            float zoom = BaiduMap.MAX_ZOOM;
            while (zoom > BaiduMap.MIN_ZOOM) {
                double dx = Math.abs(Projection.worldX(bounds.northeast.longitude, zoom) - Projection.worldX(bounds.southwest.longitude, zoom));
                double dy = Math.abs(Projection.worldY(bounds.northeast.latitude, zoom) - Projection.worldY(bounds.southwest.latitude, zoom));
                if (dx <= width && dy <= height) {
                    break;
                }
                zoom -= 1;
            }
            return new MapStatus(bounds.getCenter(), zoom);
        });
    }
}
