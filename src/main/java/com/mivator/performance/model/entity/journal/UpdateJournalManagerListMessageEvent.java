package com.mivator.performance.model.entity.journal;

/**
 * 描述 更新考核表的管理者列表信息的事件
 */
public class UpdateJournalManagerListMessageEvent {
}
