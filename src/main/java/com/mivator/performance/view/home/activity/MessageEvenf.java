package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "Update").
 */
public class MessageEvenf {
    private final String message;

    public MessageEvenf(String message) {
        this.message = message;
    }
}
