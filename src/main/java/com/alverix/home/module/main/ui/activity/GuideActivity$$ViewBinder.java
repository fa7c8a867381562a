/*
 * Connects GuideActivity's enter button to its btn_guide_enter method when ButterKnife.bind runs;
 * no field is bound.
 */
package com.alverix.home.module.main.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "method 'btn_guide_enter'");
    // The debouncing listener ignores a click that follows the last one too quickly, so a double
    // tap does not open the main screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_guide_enter();
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
