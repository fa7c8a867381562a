/*
 * Links a CommonEmptyView to the title and description text views of its layout by id on bind, and
 * sets both fields back to null on unbind.
 */
package com.alverix.home.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class CommonEmptyView$$ViewBinder<T extends CommonEmptyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a layout missing either id, or holding a view of another type there,
    // makes binding fail.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_desc, "field 'tvTitleDesc'");
    target.tvTitleDesc = finder.castView(view, R.id.tv_title_desc, "field 'tvTitleDesc'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTitleDesc = null;
  }
}
