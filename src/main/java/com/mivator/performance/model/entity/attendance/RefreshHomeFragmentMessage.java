package com.mivator.performance.model.entity.attendance;

/**
 * 刷新首页消息
 */

public class RefreshHomeFragmentMessage {
}
