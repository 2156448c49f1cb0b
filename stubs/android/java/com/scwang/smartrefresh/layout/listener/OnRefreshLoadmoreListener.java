package com.scwang.smartrefresh.layout.listener;

/**
 * Replacement for SmartRefreshLayout 1.0.x's combined refresh + load-more listener (library not
 * served by any registry).
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
