package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay description; {@link BaiduMap#addOverlay} makes the overlay. */
public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
