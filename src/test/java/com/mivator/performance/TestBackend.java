package com.mivator.performance;

import android.os.Looper;

import backend.Backend;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend replacement for tests: started once on a free loopback port, pointed at by the
 * app's {@code performance.backend} setting, and reset to its seed before each test.
 */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() {
    }

    public static synchronized Backend fresh() throws Exception {
        if (backend == null) {
            backend = new Backend(0);
            backend.start();
            System.setProperty("performance.backend", backend.url());
        }
        backend.reset();
        return backend;
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (the app's requests
     * answer on it, and some screens wait a moment before they go on).
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
