/*
 * Reads centre, radius and fill from its kept options.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's circle overlay. */
public final class Circle extends Overlay {
    private final CircleOptions options;

    Circle(BaiduMap map, CircleOptions options) {
        super(map);
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public int getRadius() {
        return options.getRadius();
    }

    public int getFillColor() {
        return options.getFillColor();
    }
}
