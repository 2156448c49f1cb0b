package com.mivator.performance.view.home.activity;

/**
 * EventBus event carrying one word that says what happened (e.g. "roleUpdate").
 */
public class MessageEventRoleUpdate {
    private final String message;

    public MessageEventRoleUpdate(String message) {
        this.message = message;
    }
}
