package com.alverix.home.base.mvp;

/**
 * Holds the attached view; subclasses check view for null before calling back.
 */
public class BasePresenterImpl<V> implements BasePresenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        // Replaces any earlier view; passing null detaches it.
        this.view = view;
    }
}
