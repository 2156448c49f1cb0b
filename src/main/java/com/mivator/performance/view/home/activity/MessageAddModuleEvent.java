package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "AddSuccess").
 */
public class MessageAddModuleEvent {
    private final String message;

    public MessageAddModuleEvent(String message) {
        this.message = message;
    }
}
