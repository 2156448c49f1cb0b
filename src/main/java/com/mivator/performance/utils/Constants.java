package com.mivator.performance.utils;

import android.os.Environment;

/**
 * App-wide constant values.
 */
public class Constants {

    /**
     * Folder, ending with a separator, where captured, rotated and compressed photos are written
     * before upload. It lies in the app's own external cache folder, which needs no storage
     * permission, and the whole folder may be cleared once the photos are sent.
     */
    public static final String PHOTO_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.mivator.performance/cache/photo/";
}
