package com.mivator.performance.utils;

/**
 * Values kept in memory for the running app: the id of the user who logged in.
 */
public class Data {
    public static String userId;
}
