/*
 * Binds a SettingItemView's icon, title, arrow and right-side text views by id from the given
 * source into the target's fields, and clears those four fields on unbind. Each lookup is
 * independent of the others. A missing id, or a view whose type does not fit its field, stops
 * binding.
 */
package com.alverix.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class SettingItemView$$ViewBinder<T extends SettingItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_right_data, "field 'tvRightData'");
    target.tvRightData = finder.castView(view, R.id.tv_right_data, "field 'tvRightData'");
  }

  /**
   * After unbind, SettingItemView.setRightText would reach null fields, since it touches
   * tvRightData and ivArrow.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvRightData = null;
  }
}
