package com.mivator.performance.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Rotating, saving and compressing photos as JPEG files. Folders missing from a target path are
 * created.
 */
public class PhotoBitmapUtil {

    /**
     * Decodes the picture behind a content URI, such as a camera capture, and closes its stream. A
     * missing file throws FileNotFoundException, as openInputStream does.
     */
    public static Bitmap decodeUri(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        InputStream inputStream = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The bitmap turned clockwise by angle degrees, or the bitmap itself when it is null.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap to path as a JPEG of full quality. Returns whether the file was written.
     */
    public static boolean saveBitmap2file(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        return writeJpeg(bitmap, 100, new File(path));
    }

    /**
     * Writes the bitmap to path as a JPEG whose quality is lowered in steps of 10 until the file
     * holds at most maxBytes, or quality 10 is reached. Returns the file, which is empty or absent
     * when the bitmap is null or writing failed.
     */
    public static File compressImage(Bitmap bitmap, int maxBytes, String path) {
        File file = new File(path);
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        writeBytes(out.toByteArray(), file);
        return file;
    }

    /**
     * Makes two JPEG copies of the photo at path in Constants.PHOTO_CACHE_PATH: an original
     * scaled down to no less than width x height and compressed to at most maxBytes, and a
     * thumbnail scaled down to no less than thumbWidth x thumbHeight and compressed to at most
     * thumbMaxBytes. Sizes are compared orientation-free (short side with short side). Returns
     * {originalPath, thumbnailPath}, two distinct names; when the photo can't be decoded both are
     * the given path.
     */
    public static String[] compressOriginalAndThumbnail(String path, int maxBytes, int width, int height,
                                                        int thumbMaxBytes, int thumbWidth, int thumbHeight) {
        String name = MD5Util.getMD5(path + System.nanoTime());
        String originalPath = Constants.PHOTO_CACHE_PATH + name + ".jpg";
        String thumbnailPath = Constants.PHOTO_CACHE_PATH + name + "_thumb.jpg";

        Bitmap original = decodeSampled(path, width, height);
        if (original == null) {
            return new String[]{path, path};
        }
        compressImage(original, maxBytes, originalPath);
        original.recycle();

        Bitmap thumbnail = decodeSampled(path, thumbWidth, thumbHeight);
        if (thumbnail == null) {
            return new String[]{originalPath, originalPath};
        }
        compressImage(thumbnail, thumbMaxBytes, thumbnailPath);
        thumbnail.recycle();
        return new String[]{originalPath, thumbnailPath};
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least
     * reqWidth x reqHeight, or null when it isn't an image.
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int reqShort = Math.min(reqWidth, reqHeight);
        int reqLong = Math.max(reqWidth, reqHeight);
        int sampleSize = 1;
        while (shortSide / (sampleSize * 2) >= reqShort && longSide / (sampleSize * 2) >= reqLong) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean writeJpeg(Bitmap bitmap, int quality, File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            return false;
        }
        return writeBytes(out.toByteArray(), file);
    }

    private static boolean writeBytes(byte[] bytes, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e("PhotoBitmapUtil", e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
