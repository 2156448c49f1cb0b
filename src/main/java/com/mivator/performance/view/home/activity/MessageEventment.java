package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "UpdateDate").
 */
public class MessageEventment {
    private final String message;

    public MessageEventment(String message) {
        this.message = message;
    }
}
