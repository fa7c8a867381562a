/*
 * Binds the activity's wvContent field to the web view in its layout and clears that field again
 * on unbind.
 */
package com.alverix.home.module.main.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the layout has no such view.
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
  }

  @Override public void unbind(T target) {
    target.wvContent = null;
  }
}
