package com.alverix.home.widget.recycler;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * Adds nothing to ScrollingViewBehavior.
 */
public class JScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    /** CoordinatorLayout builds a behavior named in a layout through this constructor. */
    public JScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
