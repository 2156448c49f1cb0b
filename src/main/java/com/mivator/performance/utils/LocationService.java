/*
 * Keeps a single Baidu LocationClient behind a lazily built, synchronized singleton, so every
 * screen shares one client, its option and its listeners. The expected order is to set an option,
 * register listeners and start, then stop and unregister when done. The Context passed on later
 * calls is ignored once the instance exists.
 */
package com.mivator.performance.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The one location client of the app, shared by the screens that need a fix.
 */
public class LocationService {
    private static LocationService instance;
    private final LocationClient client;
    private LocationClientOption defaultOption;

    private LocationService(Context context) {
        client = new LocationClient(context);
    }

    public static synchronized LocationService getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so the long-lived
            // instance keeps no activity alive.
            instance = new LocationService(context.getApplicationContext());
        }
        return instance;
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and handed back on each call; edits to it reach the client only when passed
        // to setLocationOption.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
        }
        return defaultOption;
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // A running client is stopped so that the new option can be applied, and it stays stopped
        // until start is called again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        // Both start and stop check isStarted first, so repeated calls do nothing.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
