/*
 * Connects the login screen's phone, password, login button, register link and forgot-password
 * views to fields of the activity. Only the login and forgot-password views get click handlers
 * here, which call btn_login and tv_forgetpsw. unbind clears all five fields.
 */
package com.alverix.home.module.login.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class ToLoginWithPhoneActivity$$ViewBinder<T extends ToLoginWithPhoneActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.etPhone = finder.castView(finder.findRequiredView(source,
				R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
		target.etPsw = finder.castView(finder.findRequiredView(source,
				R.id.et_psw, "field 'etPsw'"), R.id.et_psw, "field 'etPsw'");
		View view;
		// The one view variable is reused for both clickable views. Each lookup provides the field
		// and the debounced listener target, so rapid repeat taps are dropped.
		view = finder.findRequiredView(source, R.id.btn_login,
				"field 'btnLogin' and method 'btn_login'");
		target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btn_login();
			}
		});
		// No listener is attached to the register link here; the activity sets that one itself.
		target.tvToregister = finder.castView(finder.findRequiredView(
				source, R.id.tv_toregister, "field 'tvToregister'"),
				R.id.tv_toregister, "field 'tvToregister'");
		view = finder.findRequiredView(source, R.id.tv_forgetpsw,
				"field 'tvForgetpsw' and method 'tv_forgetpsw'");
		target.tvForgetpsw = finder.castView(view, R.id.tv_forgetpsw,
				"field 'tvForgetpsw'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_forgetpsw();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls each of the five fields that bind assigned.
		target.etPhone = null;
		target.etPsw = null;
		target.btnLogin = null;
		target.tvToregister = null;
		target.tvForgetpsw = null;
	}
}
