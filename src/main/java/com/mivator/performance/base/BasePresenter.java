/*
 * Abstract presenter base that creates its CompositeDisposable in the constructor, through
 * onCreate, and disposes it in onStop; concrete subclasses must still supply onStart and onPause.
 */
package com.mivator.performance.base;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter implements Presenter {
    public final String TAG;

    public CompositeDisposable compositeDisposable;

    public BasePresenter() {
        TAG = getClass().getSimpleName();
        onCreate();
    }

    @Override
    public void onCreate() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        // A CompositeDisposable that has been disposed also disposes anything added to it later,
        // so subscriptions added after onStop do not stay active.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
