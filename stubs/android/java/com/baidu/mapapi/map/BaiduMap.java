package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map (a renderer that can't be had here), owned by a
 * {@link TextureMapView}. It keeps the camera and the overlays, tells its listeners of camera
 * changes, of the map having loaded and of taps (a tap near a marker is a marker click, any other
 * a map click), and snapshots the view.
 */
public class BaiduMap {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;
    /** How near to a marker, in pixels, a tap counts as a click on it. */
    private static final int MARKER_REACH = 24;

    private final TextureMapView view;
    private final Projection projection = new Projection(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        status = update.change.apply(status, width(), height());
        view.invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Projection getProjection() {
        return projection;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    List<Overlay> overlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** Hands a picture of the view to the callback, on the main thread, as the real map does. */
    public void snapshot(final SnapshotReadyCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(view.render());
            }
        });
    }

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    void tap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                Point p = projection.toScreenLocation(marker.getPosition());
                if (Math.abs(p.x - x) <= MARKER_REACH && Math.abs(p.y - y) <= MARKER_REACH) {
                    if (markerListener != null) {
                        markerListener.onMarkerClick(marker);
                    }
                    return;
                }
            }
        }
        if (clickListener != null) {
            clickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : 320;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : 320;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
