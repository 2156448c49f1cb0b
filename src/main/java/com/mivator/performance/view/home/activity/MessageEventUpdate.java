package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "update").
 */
public class MessageEventUpdate {
    private final String message;

    public MessageEventUpdate(String message) {
        this.message = message;
    }
}
