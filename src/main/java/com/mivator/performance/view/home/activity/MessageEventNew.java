package com.mivator.performance.view.home.activity;

/**
 * EventBus event: a saved approval process's id and the step position it was saved from.
 */
public class MessageEventNew {
    private final int message;
    private final int location;

    public MessageEventNew(int message, int location) {
        this.message = message;
        this.location = location;
    }

    public int getMessage() {
        return message;
    }

    public int getLocation() {
        return location;
    }
}
