/*
 * Copies the five views that TopicGoodsGuideView marks with @Bind into its fields by resource id.
 * It also routes clicks on the guide bar to the view's rl_guidebar method. unbind nulls those
 * fields again. Any missing id makes findRequiredView fail with a message naming the field.
 */
package com.alverix.home.module.topic.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;
import com.alverix.home.widget.recycler.JRecyclerView;

public class TopicGoodsGuideView$$ViewBinder<T extends TopicGoodsGuideView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avsv_goods, "field 'avsvGoods'");
    target.avsvGoods = finder.castView(view, R.id.avsv_goods, "field 'avsvGoods'");
    view = finder.findRequiredView(source, R.id.tv_releate_count, "field 'tvReleateCount'");
    target.tvReleateCount = finder.castView(view, R.id.tv_releate_count, "field 'tvReleateCount'");
    // The same looked-up view is both stored in rlGuidebar and given the click listener, so the
    // field and the click target are one view.
    view = finder.findRequiredView(source, R.id.rl_guidebar, "field 'rlGuidebar' and method 'rl_guidebar'");
    target.rlGuidebar = finder.castView(view, R.id.rl_guidebar, "field 'rlGuidebar'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap toggles once
    // rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.rl_guidebar();
        }
      });
    view = finder.findRequiredView(source, R.id.v_recycler_goodsguide, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler_goodsguide, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.rl_guidelist, "field 'rlGuidelist'");
    target.rlGuidelist = finder.castView(view, R.id.rl_guidelist, "field 'rlGuidelist'");
  }

  /**
   * Clears the field references only; the click listener set in bind remains on the guide bar
   * view.
   */
  @Override public void unbind(T target) {
    target.avsvGoods = null;
    target.tvReleateCount = null;
    target.rlGuidebar = null;
    target.vRecycler = null;
    target.rlGuidelist = null;
  }
}
