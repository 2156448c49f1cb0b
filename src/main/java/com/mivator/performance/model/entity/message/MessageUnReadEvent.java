package com.mivator.performance.model.entity.message;

/**
 * 描述  未读消息数量变化的事件，消息页统计完未读数后发布
 */
public class MessageUnReadEvent {

    /**
     * Total unread count over all message types, including undone appeals once they are known.
     */
    private int count;

    public MessageUnReadEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
