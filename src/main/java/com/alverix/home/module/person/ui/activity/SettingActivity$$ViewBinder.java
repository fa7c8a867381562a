/*
 * Wires SettingActivity's developer panel and version row into fields. It attaches a debouncing
 * click listener to each of the eight clickable rows, and each listener calls the matching method
 * on the target. Rows that are only clickable are looked up but not kept in fields, so unbind has
 * just the two fields to clear.
 */
package com.alverix.home.module.person.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;
import com.alverix.home.widget.SettingItemView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_develpor, "field 'lyDevelpor'");
    target.lyDevelpor = finder.castView(view, R.id.ly_develpor, "field 'lyDevelpor'");
    // The version row is both stored and clickable. Its taps feed the developer-mode counter in
    // btn_setting_version.
    view = finder.findRequiredView(source, R.id.btn_setting_version, "field 'btnSettingVersion' and method 'btn_setting_version'");
    target.btnSettingVersion = finder.castView(view, R.id.btn_setting_version, "field 'btnSettingVersion'");
    // A tap that arrives while the debouncer is still holding the previous one is ignored, so each
    // counted version tap must be a separate click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_setting_version();
      }
    });
    // Looked up only to attach the listener; no field keeps this view.
    view = finder.findRequiredView(source, R.id.btn_setting_profile, "method 'editProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_privacy, "method 'btn_setting_privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_setting_privacy();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_protocol, "method 'btn_setting_protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_setting_protocol();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_cache, "method 'btn_setting_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_setting_cache();
      }
    });
    // The developer rows are required views too, so they must exist in the layout even while the
    // panel is hidden.
    view = finder.findRequiredView(source, R.id.btn_develpor, "method 'btn_develpor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_develpor();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_develpor_close, "method 'btn_develpor_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_develpor_close();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_logout, "method 'btn_setting_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_setting_logout();
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.lyDevelpor = null;
    target.btnSettingVersion = null;
  }
}
