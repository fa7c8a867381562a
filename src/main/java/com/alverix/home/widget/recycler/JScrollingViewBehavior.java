package com.alverix.home.widget.recycler;

import android.support.design.widget.AppBarLayout;

/**
 * Adds nothing to ScrollingViewBehavior.
 */
public class JScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
}
