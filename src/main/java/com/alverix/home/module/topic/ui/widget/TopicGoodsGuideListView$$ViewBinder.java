/*
 * Copies the two views that TopicGoodsGuideListView marks with @Bind into its fields by resource
 * id, and nulls those fields again on unbind. findRequiredView fails with an error naming the
 * field if the inflated layout lacks either id.
 */
package com.alverix.home.module.topic.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.widget.recycler.JRecyclerView;

public class TopicGoodsGuideListView$$ViewBinder<T extends TopicGoodsGuideListView> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view, then casts it to the field's declared type (LinearLayout or
   * JRecyclerView). A view of another type at that id makes castView fail and name the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_guidelist, "field 'rl_guidelist'");
    target.rl_guidelist = finder.castView(view, R.id.rl_guidelist, "field 'rl_guidelist'");
    view = finder.findRequiredView(source, R.id.v_recycler_goodsguide, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler_goodsguide, "field 'vRecycler'");
  }

  /**
   * Clears only the field references; the views stay attached to the layout.
   */
  @Override public void unbind(T target) {
    target.rl_guidelist = null;
    target.vRecycler = null;
  }
}
