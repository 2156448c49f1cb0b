/*
 * Recomputes every group from scratch in cluster(). It projects each point to screen pixels,
 * places it in the first existing group whose first point lies within reach on both axes, and
 * draws one marker per group. The markers map links each drawn marker back to its group for
 * clicks. clusteredZoom records the zoom of the last pass, so camera moves that keep the zoom
 * leave the markers as they are.
 */
package com.mivator.performance.utils.baidu;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.mivator.performance.R;
import com.mivator.performance.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the points of the footprint map: points that lie within 60 dp of each other at the
 * current zoom share one marker showing how many they are. The map's camera changes and marker
 * clicks are handed to it; a click on a group goes to the cluster listener, a click on a single
 * point to the item listener.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    private static final int CLUSTER_DISTANCE_DP = 60;

    private final Context context;
    private final BaiduMap baiduMap;
    private final List<T> items = new ArrayList<>();
    /**
     * Holds only the markers drawn by the latest pass; any other overlay on the map is absent from
     * it.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    /**
     * Starts at -1 so the first finished camera change always triggers a pass.
     */
    private float clusteredZoom = -1;

    public ClusterManager(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
    }

    public void addItems(Collection<T> newItems) {
        // Items are added as given, duplicates included, and the groups are redrawn at once.
        items.addAll(newItems);
        cluster();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    /** Draws the groups again for the map's current zoom. */
    public void cluster() {
        // Old markers are removed from the map before the map is cleared; otherwise they would
        // stay drawn and no longer be clickable.
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        clusteredZoom = baiduMap.getMapStatus().zoom;
        // The reach is in pixels, and a point joins a group when its distance from that group's
        // first point is within reach on each axis (a square, not a circle). With a reach of 180
        // px and points at x = 0, 150 and 300 on one row, 0 opens group A, 150 joins A, and 300 is
        // 300 px from A's first point, so it opens group B even though it is 150 px from its
        // neighbour.
        int reach = DensityUtil.dip2px(context, CLUSTER_DISTANCE_DP);
        List<Cluster<T>> clusters = new ArrayList<>();
        List<Point> centres = new ArrayList<>();
        for (T item : items) {
            Point p = baiduMap.getProjection().toScreenLocation(item.getPosition());
            Cluster<T> home = null;
            for (int i = 0; i < clusters.size(); i++) {
                if (Math.abs(centres.get(i).x - p.x) <= reach && Math.abs(centres.get(i).y - p.y) <= reach) {
                    home = clusters.get(i);
                    break;
                }
            }
            if (home == null) {
                // A new group takes the map position of its first point, and that point's screen
                // location becomes the group's centre.
                home = new Cluster<>(item.getPosition());
                clusters.add(home);
                centres.add(p);
            }
            home.add(item);
        }
        for (Cluster<T> cluster : clusters) {
            // A single point keeps its own icon, while a group shows its size.
            BitmapDescriptor icon = cluster.getSize() == 1
                    ? cluster.getItems().iterator().next().getBitmapDescriptor() : groupIcon(cluster.getSize());
            Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(cluster.getPosition()).icon(icon));
            markers.put(marker, cluster);
        }
    }

    private BitmapDescriptor groupIcon(int size) {
        // The layout's root must be a TextView; the count is drawn as text, for example "5".
        TextView view = (TextView) View.inflate(context, R.layout.map_polymerization_layout, null);
        view.setText(String.valueOf(size));
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Only a zoom change triggers a new pass, because panning does not alter the points'
        // relative screen distances.
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = markers.get(marker);
        // False is returned for markers this manager did not draw and when no matching listener is
        // set.
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() > 1) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
