package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "save").
 */
public class MessageEventSave {
    private final String message;

    public MessageEventSave(String message) {
        this.message = message;
    }
}
