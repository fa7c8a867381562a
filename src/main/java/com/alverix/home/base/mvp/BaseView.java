package com.alverix.home.base.mvp;

/**
 * Marker for the view side of a contract; each contract's view adds its own callbacks.
 */
public interface BaseView {
}
