package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Replacement for SmartRefreshLayout 1.0.x's refresh listener (library not served by any registry). */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
