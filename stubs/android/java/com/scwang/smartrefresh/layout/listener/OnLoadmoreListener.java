package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Replacement for SmartRefreshLayout 1.0.x's load-more listener (library not served by any registry). */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
