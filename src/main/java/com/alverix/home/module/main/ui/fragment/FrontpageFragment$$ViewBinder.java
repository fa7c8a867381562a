/*
 * Looks up the fragment's recycler and refresh views in the inflated layout and assigns them in
 * bind, then nulls both fields in unbind so the fragment keeps no views afterward; a missing id
 * makes findRequiredView fail.
 */
package com.alverix.home.module.main.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class FrontpageFragment$$ViewBinder<T extends FrontpageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vRecycler = finder.castView(finder.findRequiredView(source, R.id.v_recycler, "field 'vRecycler'"), R.id.v_recycler, "field 'vRecycler'");
    target.srlRefresh = finder.castView(finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'"), R.id.srl_refresh, "field 'srlRefresh'");
  }

  @Override public void unbind(T target) {
    target.vRecycler = null;
    target.srlRefresh = null;
  }
}
