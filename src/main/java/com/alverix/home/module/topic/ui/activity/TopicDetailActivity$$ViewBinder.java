/*
 * Binds the five views TopicDetailActivity keeps in fields: the recycler, the goods list, the
 * failure text, the comment bar and the bookmark toggle. It also wires the bookmark toggle's click
 * to tv_mark. Unbind sets each of those fields back to null.
 */
package com.alverix.home.module.topic.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_recycler, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.v_recycler, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.v_goods_list, "field 'vGoodsList'");
    target.vGoodsList = finder.castView(view, R.id.v_goods_list, "field 'vGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_load_fail, "field 'tvLoadFail'");
    target.tvLoadFail = finder.castView(view, R.id.tv_load_fail, "field 'tvLoadFail'");
    view = finder.findRequiredView(source, R.id.v_comment_send, "field 'vCommentSend'");
    target.vCommentSend = finder.castView(view, R.id.v_comment_send, "field 'vCommentSend'");
    // One lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'tv_mark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    // Debounced, so a quick double tap sends one bookmark request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_mark();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vRecycler = null;
    target.vGoodsList = null;
    target.tvLoadFail = null;
    target.vCommentSend = null;
    target.tvMark = null;
  }
}
