/*
 * A RecyclerView subclass that adds nothing: its shorter constructors chain to the three-argument
 * one with null attributes and a zero style.
 */
package com.alverix.home.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class JRecyclerView extends RecyclerView {
    public JRecyclerView(Context context) {
        this(context, null);
    }

    public JRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
