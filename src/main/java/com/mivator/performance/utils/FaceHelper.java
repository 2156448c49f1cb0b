package com.mivator.performance.utils;

import android.graphics.Bitmap;
import android.media.FaceDetector;

/**
 * Finds faces in camera frames with the platform's face detector. One instance serves the app.
 */
public class FaceHelper {
    private static final int MAX_FACES = 1;
    private static FaceHelper instance;
    /** Scale applied to a frame before detection; 1 keeps the frame's size. */
    private float zoom = 1.0f;
    /** Margin, in eye distances, of a frame around a found face (kept for screens that draw one). */
    private float rectFlagOffset = 1.0f;

    private FaceHelper() {
    }

    public static synchronized FaceHelper getInstance() {
        if (instance == null) {
            instance = new FaceHelper();
        }
        return instance;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setRectFlagOffset(float rectFlagOffset) {
        this.rectFlagOffset = rectFlagOffset;
    }

    /**
     * The faces found in the bitmap (at most one), or an empty array. The detector needs an
     * RGB_565 bitmap of even width, so the frame is converted when it is not one.
     */
    public FaceDetector.Face[] findFaces(Bitmap bitmap) {
        int width = (int) (bitmap.getWidth() * zoom) & ~1;
        int height = (int) (bitmap.getHeight() * zoom);
        if (width <= 0 || height <= 0) {
            return new FaceDetector.Face[0];
        }
        Bitmap frame = bitmap;
        if (width != bitmap.getWidth() || height != bitmap.getHeight() || bitmap.getConfig() != Bitmap.Config.RGB_565) {
            frame = Bitmap.createScaledBitmap(bitmap, width, height, false).copy(Bitmap.Config.RGB_565, false);
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        int found = new FaceDetector(width, height, MAX_FACES).findFaces(frame, faces);
        FaceDetector.Face[] result = new FaceDetector.Face[found];
        System.arraycopy(faces, 0, result, 0, found);
        return result;
    }
}
