package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's camera change, applied by {@link BaiduMap#setMapStatus}. */
public final class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus current, int width, int height);
    }

    final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }
}
