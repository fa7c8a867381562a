/*
 * Copies the layout's v_recycler view into the activity's vRecycler field on bind, failing if that
 * view is missing, and sets the field back to null on unbind.
 */
package com.alverix.home.module.topic.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class TopicLikeListActivity$$ViewBinder<T extends TopicLikeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_recycler, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler, "field 'vRecycler'");
  }

  @Override public void unbind(T target) {
    target.vRecycler = null;
  }
}
