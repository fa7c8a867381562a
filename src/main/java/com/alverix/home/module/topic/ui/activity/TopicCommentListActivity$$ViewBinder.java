/*
 * Binds the activity's recycler view: bind finds the required view by id, casts it and stores it
 * in the target's field, and unbind sets that field back to null.
 */
package com.alverix.home.module.topic.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class TopicCommentListActivity$$ViewBinder<T extends TopicCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_recycler, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler, "field 'vRecycler'");
  }

  @Override public void unbind(T target) {
    target.vRecycler = null;
  }
}
