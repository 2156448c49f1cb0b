package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Replacement for Banner 1.x's image loader base type (Banner 1.x is served by no registry; the
 * served 2.x has another API). The app's loader (e.g. {@code GlideImageLoader}) extends it and puts
 * the image at {@code path} (a URL, a resource id, ...) into the view the banner made.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one image is shown in; a plain ImageView unless a loader overrides it. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
