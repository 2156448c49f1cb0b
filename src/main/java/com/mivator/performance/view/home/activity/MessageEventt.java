package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "finish").
 */
public class MessageEventt {
    private final String message;

    public MessageEventt(String message) {
        this.message = message;
    }
}
