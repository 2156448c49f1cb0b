/*
 * Shows an image the user can pinch-zoom and drag. At the end of each touch it tells a listener
 * whether the touch was a plain drag. onTouchEvent passes every event to the scale detector first,
 * then tracks where the touch started, the last finger position and two flags. The pinch callback
 * and the one-finger pan both change the shared matrix and then call apply. apply decides whether
 * the view shows the image fitted or drawn through that matrix. setImageBitmap puts the zoom back
 * to 1x before each load.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An image that the user zooms with two fingers (1x to 4x) and pans while zoomed. When a touch
 * ends, the listener hears whether it was a one-finger move over the unzoomed image (a swipe)
 * or not.
 */
public class ZoomImageView extends ImageView {

    /** Told at the end of each touch whether it was a swipe over the unzoomed image. */
    public interface StateTouchUpListener {
        /**
         * Called on ACTION_UP with moved && !scaled && scale == 1f, so a touch that pinched at any
         * point, or that ends zoomed, reports false.
         */
        void StateChange(boolean isMove);
    }

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private StateTouchUpListener listener;
    /**
     * Zoom level kept in step with matrix; onScale clamps it to 1..MAX_SCALE.
     */
    private float scale = 1f;
    private float downX, downY, lastX, lastY;
    /**
     * Both are cleared on ACTION_DOWN; moved is set once the finger passes the touch slop, scaled
     * once onScale runs.
     */
    private boolean moved, scaled;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped example: at scale 3.5 a pinch factor of 1.5 would give 5.25, which is
                // clamped to 4, so the applied factor is 4 / 3.5 ≈ 1.14. At 1x a pinch-in gives a
                // target of 1 and a factor of 1.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                // Scaling about the focus point keeps the spot between the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                scaled = true;
                apply();
                return true;
            }
        });
    }

    /**
     * Loads the image at uri (an http address or a local file path) into this view, unzoomed.
     */
    public void setImageBitmap(Context context, String uri) {
        // Without this reset, a new image would inherit the previous image's zoom and offset.
        scale = 1f;
        matrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
        Glide.with(context).load(uri).into(this);
    }

    public void setOnChangeListener(StateTouchUpListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so onScale may already have changed scale before
        // the switch below runs.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                scaled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Slop is measured from the down point, not the last point, so slow drift still
                // adds up to a move.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // The pan only runs when zoomed and with one pointer; two-finger movement is left
                // to the pinch. The pan has no bounds.
                if (scale > 1f && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                // lastX and lastY are updated even when no pan runs, so the first pan step after a
                // pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.StateChange(moved && !scaled && scale == 1f);
                }
                break;
            default:
                break;
        }
        // Claiming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }

    private void apply() {
        // scale is exactly 1 only when the clamp produced it, and the image then falls back to the
        // fitted layout.
        if (scale == 1f) {
            matrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        // On the first zoom, the fitted image matrix is combined with the pinch so far, so the
        // image does not jump from its fitted place.
        if (getScaleType() != ScaleType.MATRIX) {
            Matrix fit = new Matrix(getImageMatrix());
            fit.postConcat(matrix);
            matrix.set(fit);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(matrix);
    }
}
