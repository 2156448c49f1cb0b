package com.mivator.performance.model.entity.message;

/**
 * 描述  更新消息已读状态的事件
 */
public class UpdateMessageReadStatusBean {
}
