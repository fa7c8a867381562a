/*
 * Fills a TopicImageView's background image, title and category fields with the views of the same
 * ids found in the source, and nulls all three on unbind. Each lookup is required, so the topic
 * image layout must contain every id with a compatible view type.
 */
package com.alverix.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class TopicImageView$$ViewBinder<T extends TopicImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
  }

  /**
   * Clearing the fields drops the target's references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.ivBg = null;
    target.tvTitle = null;
    target.tvCategory = null;
  }
}
