package com.alverix.home.component.image.impl;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.alverix.home.component.image.ImageLoader;
import com.alverix.home.component.image.ImageLoaderConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * The ImageLoader behind ImageLoaders, over Glide. Every load uses the default ImageLoaderConfig
 * for its cache and priority choices.
 */
public class DefaultImageLoader implements ImageLoader {

    /**
     * Created on the first getInstance; the synchronized getter keeps it to one instance.
     */
    private static DefaultImageLoader instance;

    /**
     * Built once and shared by every load, so changing it changes all loads.
     */
    private final ImageLoaderConfig config = new ImageLoaderConfig.Builder().build();

    public static synchronized DefaultImageLoader getInstance() {
        if (instance == null) {
            instance = new DefaultImageLoader();
        }
        return instance;
    }

    private DefaultImageLoader() {
    }

    /**
     * The request is tied to the view's context, so Glide drops it when that screen goes away.
     */
    @Override
    public void load(ImageView imageView, String url) {
        // Glide keeps one request per view, so a later load into the same view replaces this one.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(config.getDiskCache().getStrategy())
                .priority(config.getLoadPriority().getPriority())
                .skipMemoryCache(config.isSkipMemory())
                .into(imageView);
    }

    /**
     * Loads a square centre crop of the image and shows it clipped to a circle.
     */
    @Override
    public void loadCircle(final ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(config.getDiskCache().getStrategy())
                .priority(config.getLoadPriority().getPriority())
                .skipMemoryCache(config.isSkipMemory())
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Created with the view's resources, so the drawable gets the screen's
                        // density.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        // The corner radius becomes half the shorter side, so only a square bitmap
                        // shows as a full circle.
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
