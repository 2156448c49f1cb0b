package com.youth.banner.listener;

/**
 * Replacement for Banner 1.x's click listener (Banner 1.x is served by no registry; the served 2.x
 * has another API): gets the index, in the list given to {@code setImages}, of the image clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
