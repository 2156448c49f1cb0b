package com.mivator.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The full-screen picture of the zoom screens. It loads the picture at an address and, when the
 * finger is lifted, tells its listener whether the finger moved (a drag) or not (a tap).
 */
public class ZoomImageView extends ImageView {
    private StateTouchUpListener listener;
    private float downX;
    private float downY;

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loads the picture at the address (a URL or a file path). */
    public void setImageBitmap(Context context, String uri) {
        Glide.with(context).load(uri).into(this);
    }

    public void setOnChangeListener(StateTouchUpListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            listener.StateChange(Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop);
        }
        return true;
    }

    public interface StateTouchUpListener {
        void StateChange(boolean isMove);
    }
}
