/*
 * Connects the fragment's annotated view fields and click handlers to the inflated layout, and
 * clears those fields again. bind looks up each required view in the source by its resource id,
 * casts it to the field's type and stores it on the target. For the avatar, message and setting
 * views it also installs a click listener that calls the matching target method. unbind sets every
 * bound field back to null.
 */
package com.alverix.home.module.person.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class PersonHomePageFragment$$ViewBinder<T extends PersonHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup so that the click listener can be set on the same view
    // that was just assigned to its field.
    View view;
    // findRequiredView fails if the id is absent from the source; the quoted text names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.detail_bar_image, "field 'ivDetailBar'");
    target.ivDetailBar = finder.castView(view, R.id.detail_bar_image, "field 'ivDetailBar'");
    // The description names both the field and the method, because this one view feeds the avatar
    // field and the editProfile click.
    view = finder.findRequiredView(source, R.id.view_avatar, "field 'viewAvatar' and method 'editProfile'");
    target.viewAvatar = finder.castView(view, R.id.view_avatar, "field 'viewAvatar'");
    // The debouncing listener from ButterKnife drops rapid repeat clicks, so a double tap does not
    // launch the profile editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'btn_message'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_message();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'btn_setting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.v_recycler, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler, "field 'vRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound in bind is cleared here, so the fragment stops referencing its views once
    // it is unbound.
    target.appBar = null;
    target.toolbar = null;
    target.tvSignature = null;
    target.tvName = null;
    target.ivDetailBar = null;
    target.viewAvatar = null;
    target.btnMessage = null;
    target.btnSetting = null;
    target.srlRefresh = null;
    target.vRecycler = null;
  }
}
