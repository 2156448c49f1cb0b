/*
 * Lifecycle contract of four no-argument callbacks for presenters to implement.
 */
package com.mivator.performance.base;

public interface Presenter {

    void onCreate();

    void onStart();

    void onPause();

    void onStop();
}
