package com.mivator.performance.model.entity.journal;

/**
 * 描述 刷新考核表列表的事件
 */
public class RefreshJournalListMessageEvent {
}
