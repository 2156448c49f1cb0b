package com.zyao89.view.zloading;

/**
 * Replacement for ZLoading's animation types (library not served by any registry); the stand-in
 * {@link ZLoadingDialog} shows a plain spinner whatever the type. Only the type the app uses.
 */
public enum Z_TYPE {
    CIRCLE
}
