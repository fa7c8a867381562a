/*
 * Contract for loading an image from a URL into an ImageView, with a separate method for circle
 * loads.
 */
package com.alverix.home.component.image;

import android.widget.ImageView;

public interface ImageLoader {

    void load(ImageView imageView, String url);

    void loadCircle(ImageView imageView, String url);
}
