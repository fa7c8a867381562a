/*
 * Provides a horizontal LinearLayout base for avatar strips, typed by item T. Every constructor
 * ends in initView. A subclass override of initView runs during the superclass constructor, before
 * that subclass's own field initializers.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AvatarHorizontalScrollView<T> extends LinearLayout {
    public AvatarHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AvatarHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * Overrides should call super so the layout stays horizontal.
     */
    protected void initView() {
        setOrientation(HORIZONTAL);
    }
}
