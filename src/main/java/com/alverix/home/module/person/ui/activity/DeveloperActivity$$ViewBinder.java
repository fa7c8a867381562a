/*
 * Connects DeveloperActivity's tvInfo and svView fields to the views with those ids in the given
 * source, and clears both fields again on unbind. findRequiredView and castView throw, citing the
 * quoted field name, if a view is absent or has the wrong type.
 */
package com.alverix.home.module.person.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class DeveloperActivity$$ViewBinder<T extends DeveloperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.sv_view, "field 'svView'");
    target.svView = finder.castView(view, R.id.sv_view, "field 'svView'");
  }

  @Override public void unbind(T target) {
    target.tvInfo = null;
    target.svView = null;
  }
}
