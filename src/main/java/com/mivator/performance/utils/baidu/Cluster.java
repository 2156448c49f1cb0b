package com.mivator.performance.utils.baidu;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Points of the footprint map drawn as one marker, at the position of the first of them.
 */
public class Cluster<T extends ClusterItem> {
    private final LatLng position;
    private final ArrayList<T> items = new ArrayList<>();

    Cluster(LatLng position) {
        this.position = position;
    }

    void add(T item) {
        items.add(item);
    }

    public LatLng getPosition() {
        return position;
    }

    /** The points, in the order they were added (an ArrayList). */
    public Collection<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
