/*
 * Binds the five SearchActivity view fields to views looked up by resource id in the given source,
 * and clears them again on unbind. Each field goes through a lookup, then a cast to the field's
 * declared type. The quoted string names the field in the error ButterKnife raises when a required
 * view is missing.
 */
package com.alverix.home.module.main.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.widget.ClearEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same two-step lookup-then-cast pattern repeats for each field.
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.v_recycler, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the fields that bind sets, so the two lists must change together.
    target.srlRefresh = null;
    target.vRecycler = null;
    target.tvType = null;
    target.tvCancel = null;
    target.etSearch = null;
  }
}
