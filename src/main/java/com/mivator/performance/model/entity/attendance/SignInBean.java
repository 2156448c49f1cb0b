package com.mivator.performance.model.entity.attendance;

/**
 * Response of POST sign/signIn (java attendance API): code "000000" means the sign-in is stored,
 * message is the server's text otherwise.
 */
public class SignInBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
