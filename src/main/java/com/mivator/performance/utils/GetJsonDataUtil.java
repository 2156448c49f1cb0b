package com.mivator.performance.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file shipped in the app's assets (e.g. the province and city list
 * "CodeOfCity.json").
 */
public class GetJsonDataUtil {

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e(GetJsonDataUtil.class.getSimpleName(), e.getMessage());
            return "";
        }
    }
}
