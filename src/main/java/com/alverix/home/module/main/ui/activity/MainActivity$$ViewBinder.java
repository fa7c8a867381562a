/*
 * Binds MainActivity's unread badge to its field and the search and person entries to their click
 * handlers. Unbind clears only the badge, the one view kept in a field.
 */
package com.alverix.home.module.main.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_unread, "field 'tvMainUnread'");
    // castView checks that the found view can be cast to the field's TextView type before
    // assigning it.
    target.tvMainUnread = finder.castView(view, R.id.tv_main_unread, "field 'tvMainUnread'");
    view = finder.findRequiredView(source, R.id.tv_main_search, "method 'tv_main_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_main_search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_person, "method 'tv_main_person'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_main_person();
      }
    });
  }

  @Override public void unbind(T target) {
    // The click listeners stay on their views; only the field is dropped, so the activity stops
    // holding the badge.
    target.tvMainUnread = null;
  }
}
