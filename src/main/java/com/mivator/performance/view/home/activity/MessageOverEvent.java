package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "Return").
 */
public class MessageOverEvent {
    private final String message;

    public MessageOverEvent(String message) {
        this.message = message;
    }
}
