package com.alverix.home.base.mvp;

/**
 * Presenter side of a contract. The screen hands itself over with attachView before any load, so
 * the presenter has a view to report to.
 */
public interface BasePresenter<V> {

    /**
     * Call this before any load, or the loads have no view to report to.
     */
    void attachView(V view);
}
