/*
 * Connects the views of the profile-completion screen to the matching fields of its activity and
 * sends taps on the next button to btn_next. unbind clears every field that bind set.
 */
package com.alverix.home.module.login.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class RegisterEditProfileActivity$$ViewBinder<T extends RegisterEditProfileActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.ivAvatar = finder.castView(finder.findRequiredView(
				source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar,
				"field 'ivAvatar'");
		target.etNickname = finder.castView(finder.findRequiredView(
				source, R.id.et_nickname, "field 'etNickname'"),
				R.id.et_nickname, "field 'etNickname'");
		target.etPassword = finder.castView(finder.findRequiredView(
				source, R.id.et_password, "field 'etPassword'"),
				R.id.et_password, "field 'etPassword'");
		target.etIntro = finder.castView(finder.findRequiredView(
				source, R.id.et_intro, "field 'etIntro'"), R.id.et_intro,
				"field 'etIntro'");
		View view;
		// A single lookup of the next button supplies both the field and the click target. The
		// debouncing listener drops rapid repeat taps, so only the first tap calls btn_next.
		view = finder.findRequiredView(source, R.id.btn_next,
				"field 'btnNext' and method 'btn_next'");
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
		// Nulls each of the five fields that bind assigned, so the activity keeps no view
		// references after it is unbound.
		target.ivAvatar = null;
		target.etNickname = null;
		target.etPassword = null;
		target.etIntro = null;
		target.btnNext = null;
	}
}
