package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the Baidu search SDK's geocoder (a cloud service that can't be had here). A
 * reverse look-up answers, on the main thread, with the coordinates themselves as the address.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.getLocation(),
                            String.format(java.util.Locale.US, "%.6f,%.6f", option.getLocation().latitude, option.getLocation().longitude)));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
