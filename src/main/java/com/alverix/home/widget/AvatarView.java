package com.alverix.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alverix.home.component.image.ImageLoaders;

/**
 * ImageView whose round loading goes through ImageLoaders; setImage does nothing.
 */
public class AvatarView extends ImageView {
    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }

    public void setImage(String url) {
    }

    public void setRoundImage(String url) {
        ImageLoaders.loadCircle(this, url);
    }
}
