package com.mivator.performance.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.mivator.performance.model.api.RetrofitHelper;

import java.io.InputStream;

/**
 * Glide's module (declared in the manifest): a picture address is fetched with the scheme, host and
 * port that RetrofitHelper gives the backends' addresses, so the "performance.backend" setting
 * points the pictures at the same backend; unset, addresses are fetched as they are.
 */
public class BackendGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        return new HttpUrlFetcher(new GlideUrl(RetrofitHelper.toBackend(model.toStringUrl())));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
