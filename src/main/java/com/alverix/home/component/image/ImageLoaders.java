/*
 * Static entry point that forwards each call to the shared DefaultImageLoader instance, so callers
 * never hold a loader.
 */
package com.alverix.home.component.image;

import android.widget.ImageView;

import com.alverix.home.component.image.impl.DefaultImageLoader;

public class ImageLoaders {

    /**
     * Fetches the instance on every call instead of caching it in a field.
     */
    private static ImageLoader getLoader() {
        return DefaultImageLoader.getInstance();
    }


    public static void load(ImageView imageView, String url) {
        getLoader().load(imageView, url);
    }

    public static void loadCircle(ImageView imageView, String url) {
        getLoader().loadCircle(imageView, url);
    }

}
