/*
 * Looks up the v_recycler and v_empty views in the given source and assigns them to the activity's
 * vRecycler and vEmpty fields, failing with the field name if either view is absent; unbind sets
 * both fields back to null.
 */
package com.alverix.home.module.message.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class MessageCenterActivity$$ViewBinder<T extends com.alverix.home.module.message.ui.activity.MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_recycler, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.vEmpty = finder.castView(view, R.id.v_empty, "field 'vEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.vRecycler = null;
    target.vEmpty = null;
  }
}
