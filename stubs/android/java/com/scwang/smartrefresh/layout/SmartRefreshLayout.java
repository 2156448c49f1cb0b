package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Small working replacement for SmartRefreshLayout 1.0.x's layout (the library is served by no
 * registry), written from how this app calls it. It is a FrameLayout that holds its content child
 * (and, optionally, a {@link MaterialHeader} child that is shown only while refreshing).
 * <p>
 * How a refresh / load-more starts:
 * <ul>
 *   <li>{@link #autoRefresh()} / {@link #autoLoadmore()}: enter the state and call the listener
 *       at once (synchronously) - what a test or a screen can call;</li>
 *   <li>a user's drag: pulling down at least 80dp while the content can't scroll up starts a
 *       refresh, pulling up at least 80dp while it can't scroll down starts a load-more (when
 *       enabled); the content follows the finger at half speed while dragging.</li>
 * </ul>
 * The state lasts until {@link #finishRefresh()} / {@link #finishLoadmore()} (or
 * {@link #finishLoadmore(int)} after a delay, posted on the main looper). With no listener set,
 * the state ends at once. While refreshing or loading, no new refresh / load-more starts.
 * Load-more is enabled by default; {@link #setEnableLoadmore(boolean)} turns it off.
 * <p>
 * XML: used as the tag {@code com.scwang.smartrefresh.layout.SmartRefreshLayout} with children.
 * If the app declares them as attributes, {@code srlEnableRefresh} and {@code srlEnableLoadmore}
 * (booleans) are read by name; all other attributes are ignored.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    /** 1 while pulling down (refresh), -1 while pulling up (load-more), 0 otherwise. */
    private int dragDirection;

    private final Runnable finishLoadmoreTask = new Runnable() {
        @Override
        public void run() {
            finishLoadmore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 80 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("srlEnableRefresh".equals(name)) {
                    enableRefresh = attrs.getAttributeBooleanValue(i, true);
                } else if ("srlEnableLoadmore".equals(name)) {
                    enableLoadmore = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    // ---- listeners and switches ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.refreshListener = listener;
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    // ---- states ----

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        refreshing = true;
        updateHeader();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (refreshing || loading || !enableLoadmore) {
            return false;
        }
        loading = true;
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        updateHeader();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        handler.removeCallbacks(finishLoadmoreTask);
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        handler.removeCallbacks(finishLoadmoreTask);
        if (delayed <= 0) {
            return finishLoadmore();
        }
        handler.postDelayed(finishLoadmoreTask, delayed);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    // ---- children ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof MaterialHeader) {
            updateHeader();
        }
    }

    private void updateHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                child.setVisibility(refreshing ? VISIBLE : GONE);
                if (refreshing) {
                    child.bringToFront();
                }
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof MaterialHeader)) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        return enableRefresh && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return enableLoadmore && !refreshing && !loading
                && (content == null || !content.canScrollVertically(1));
    }

    // ---- the user's drag ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    private boolean startDrag(float dy) {
        if (dragDirection == 0) {
            if (dy > touchSlop && canPullDown()) {
                dragDirection = 1;
            } else if (dy < -touchSlop && canPullUp()) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(dy)) {
                    View content = content();
                    if (content != null) {
                        content.setTranslationY(dragDirection > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View content = content();
                if (content != null) {
                    content.setTranslationY(0);
                }
                int direction = dragDirection;
                dragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0 && dy >= triggerDistance) {
                        autoRefresh();
                    } else if (direction < 0 && -dy >= triggerDistance) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
