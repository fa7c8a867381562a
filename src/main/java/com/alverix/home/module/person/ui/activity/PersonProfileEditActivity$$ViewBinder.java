/*
 * Wires PersonProfileEditActivity's save button, nickname and intro fields, and avatar view from
 * the given source. Save-button clicks go to btn_Right through a debouncing listener, so quick
 * repeated taps trigger one save. unbind clears the four fields.
 */
package com.alverix.home.module.person.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;
import com.alverix.home.widget.AvatarEditView;

public class PersonProfileEditActivity$$ViewBinder<T extends PersonProfileEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_Right, "field 'btnRight' and method 'btn_Right'");
    target.btnRight = finder.castView(view, R.id.btn_Right, "field 'btnRight'");
    // The listener goes on the same view that was just cast into btnRight, so a click there calls
    // the target's btn_Right.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_Right();
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_intro, "field 'etIntro'");
    target.etIntro = finder.castView(view, R.id.et_intro, "field 'etIntro'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.etNickname = null;
    target.etIntro = null;
    target.ivAvatar = null;
  }
}
