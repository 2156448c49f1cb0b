package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's projection between coordinates and the view's pixels (Web
 * Mercator, 256 pixels per tile, around the map's current centre and zoom).
 */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double s = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng point) {
        MapStatus status = map.getMapStatus();
        double x = worldX(point.longitude, status.zoom) - worldX(status.target.longitude, status.zoom) + map.width() / 2.0;
        double y = worldY(point.latitude, status.zoom) - worldY(status.target.latitude, status.zoom) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double scale = 256 * Math.pow(2, status.zoom);
        double x = worldX(status.target.longitude, status.zoom) + point.x - map.width() / 2.0;
        double y = worldY(status.target.latitude, status.zoom) + point.y - map.height() / 2.0;
        double longitude = x / scale * 360 - 180;
        // Inverse Mercator: y of scale/2 gives latitude 0, y of 0 about 85.05 degrees.
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        return new LatLng(latitude, longitude);
    }
}
