/*
 * Wires the views of PasswordForgetActivity into its fields and click handlers. bind looks up each
 * of four views by id in source, casts it to the field's type and stores it. For the two buttons
 * it also sets a DebouncingOnClickListener that calls btn_captcha or btn_next. unbind clears the
 * same four fields. The quoted descriptions name the field or method in the error raised when a
 * required view is absent.
 */
package com.alverix.home.module.login.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class PasswordForgetActivity$$ViewBinder<T extends PasswordForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'btnCaptcha' and method 'btn_captcha'");
    target.btnCaptcha = finder.castView(view, R.id.btn_captcha, "field 'btnCaptcha'");
    // The listener goes on the view just found, before the variable view is reused for the next
    // lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_captcha();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btn_next'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.etPhone = null;
    target.etCaptcha = null;
    target.btnCaptcha = null;
    target.btnNext = null;
  }
}
