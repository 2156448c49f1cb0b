package com.mivator.performance.view.home.activity;

/**
 * EventBus event: a word saying what happened ("Update") and the group and child row it concerns
 * (-1 when none).
 */
public class MessageEvent {
    private final String message;
    private final int group;
    private final int child;

    public MessageEvent(String message, int group, int child) {
        this.message = message;
        this.group = group;
        this.child = child;
    }
}
