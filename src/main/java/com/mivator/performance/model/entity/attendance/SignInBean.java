package com.mivator.performance.model.entity.attendance;

/**
 * Response of POST sign/signIn (java attendance API). No caller reads any field of it.
 */
public class SignInBean {
}
