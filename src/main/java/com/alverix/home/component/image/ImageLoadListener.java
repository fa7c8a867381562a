/*
 * Callback for one image load: called when it starts, then given the resulting bitmap.
 */
package com.alverix.home.component.image;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onStart();

    void onResult(Bitmap bitmap);
}
