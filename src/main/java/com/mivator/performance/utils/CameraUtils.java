package com.mivator.performance.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera helpers.
 */
public class CameraUtils {

    /**
     * The supported preview size closest to the surface: an exact match if there is one, else the
     * one whose aspect ratio is nearest. Camera sizes are landscape, so a portrait surface is
     * compared with its sides swapped. With no usable surface size the first size is taken.
     */
    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight, List<Camera.Size> preSizeList) {
        int reqWidth = isPortrait ? surfaceHeight : surfaceWidth;
        int reqHeight = isPortrait ? surfaceWidth : surfaceHeight;
        for (Camera.Size size : preSizeList) {
            if (size.width == reqWidth && size.height == reqHeight) {
                return size;
            }
        }
        if (reqWidth <= 0 || reqHeight <= 0) {
            return preSizeList.get(0);
        }
        float reqRatio = (float) reqWidth / reqHeight;
        float bestDelta = Float.MAX_VALUE;
        Camera.Size best = preSizeList.get(0);
        for (Camera.Size size : preSizeList) {
            float delta = Math.abs(reqRatio - (float) size.width / size.height);
            if (delta < bestDelta) {
                bestDelta = delta;
                best = size;
            }
        }
        return best;
    }
}
