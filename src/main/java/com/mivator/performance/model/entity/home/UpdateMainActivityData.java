package com.mivator.performance.model.entity.home;

/**
 * 描述  通知主界面更新数据的事件
 */
public class UpdateMainActivityData {
}
