package com.mivator.performance.model.entity.attendance;

/**
 * EventBus event carrying the result of a sign-in made after the face check: status tells success,
 * message is the server's text shown on failure. SignInActivity subscribes to it.
 */
public class SignInFaceMessageBean {

    private boolean status;
    private String message;

    public SignInFaceMessageBean(boolean status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
