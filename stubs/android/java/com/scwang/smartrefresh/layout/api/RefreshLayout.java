package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Replacement for SmartRefreshLayout 1.0.x's RefreshLayout interface (the library is served by no
 * registry). It is what the refresh / load-more listeners receive; the one implementation is
 * {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}. Only the members the app calls.
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout setEnableLoadmore(boolean enable);

    /** Ends the refresh state now (hides the header). */
    RefreshLayout finishRefresh();

    /** Ends the load-more state now. */
    RefreshLayout finishLoadmore();

    /** Ends the load-more state after {@code delayed} ms (posted on the view's handler). */
    RefreshLayout finishLoadmore(int delayed);

    boolean isRefreshing();

    boolean isLoading();

    /** Starts a refresh as a pull-down would: enters the refresh state and calls the listener. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up would: enters the loading state and calls the listener. */
    boolean autoLoadmore();
}
