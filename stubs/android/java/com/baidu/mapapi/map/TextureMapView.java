package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the Baidu map SDK's map view (a renderer that can't be had here): no tiles,
 * only its overlays drawn on a plain ground (circles filled, markers as dots). The map counts as
 * loaded once the view is attached; a tap goes to {@link BaiduMap}'s listeners.
 */
public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureMapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }

    Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(map.width(), map.height(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xEE));
        MapStatus status = map.getMapStatus();
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(status.target.latitude)) / Math.pow(2, status.zoom);
        for (Overlay overlay : map.overlays()) {
            if (overlay instanceof Circle) {
                Circle circle = (Circle) overlay;
                Point p = map.getProjection().toScreenLocation(circle.getCenter());
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(p.x, p.y, (float) (circle.getRadius() / metresPerPixel), paint);
            } else if (overlay instanceof Marker) {
                Point p = map.getProjection().toScreenLocation(((Marker) overlay).getPosition());
                paint.setColor(Color.rgb(0xDF, 0x44, 0x3B));
                canvas.drawCircle(p.x, p.y, 8, paint);
            }
        }
    }
}
