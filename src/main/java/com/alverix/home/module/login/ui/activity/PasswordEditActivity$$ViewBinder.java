/*
 * Binds PasswordEditActivity's views. bind looks up et_password and btn_next, stores them in the
 * target's fields, and routes debounced clicks on btn_next to btn_next(). unbind clears both
 * fields.
 */
package com.alverix.home.module.login.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class PasswordEditActivity$$ViewBinder<T extends PasswordEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout; the quoted text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btn_next'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.btn_next();
            }
        });
    }

    @Override public void unbind(T target) {
        // Clearing the fields stops the target from keeping the views after unbinding.
        target.etPassword = null;
        target.btnNext = null;
    }
}
