/*
 * Connects TopicDetailHeadView's annotated fields and click methods to the views of its inflated
 * layout through ButterKnife's ViewBinder interface. bind looks up each view by id, casts it to
 * the field's type and assigns it, and attaches click listeners to three of the views. unbind
 * clears the same fields afterward.
 */
package com.alverix.home.module.topic.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;

public class TopicDetailHeadView$$ViewBinder<T extends com.alverix.home.module.topic.ui.widget.TopicDetailHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the given field, and method where there is one,
   * when the id is absent from source; castView fails the same way on a type mismatch. The
   * target's fields are package-private, which lets this class in the same package assign them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_topic, "field 'viewTopic'");
    target.viewTopic = finder.castView(view, R.id.view_topic, "field 'viewTopic'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
    view = finder.findRequiredView(source, R.id.iv_share_wechat, "field 'ivShareWechat'");
    target.ivShareWechat = finder.castView(view, R.id.iv_share_wechat, "field 'ivShareWechat'");
    view = finder.findRequiredView(source, R.id.iv_share_wechatmoments, "field 'ivShareWechatmoments'");
    target.ivShareWechatmoments = finder.castView(view, R.id.iv_share_wechatmoments, "field 'ivShareWechatmoments'");
    // The like share image both fills ivShareLike and routes taps to iv_share_like, which toggles
    // the like.
    view = finder.findRequiredView(source, R.id.iv_share_like, "field 'ivShareLike' and method 'iv_share_like'");
    target.ivShareLike = finder.castView(view, R.id.iv_share_like, "field 'ivShareLike'");
    // DebouncingOnClickListener collapses rapid repeated taps, so they do not all reach the target
    // method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.iv_share_like();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bar_title, "field 'tvBarTitle'");
    target.tvBarTitle = finder.castView(view, R.id.tv_bar_title, "field 'tvBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // Taps on the like count go to tv_like_countClick, which opens the like list.
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount' and method 'tv_like_countClick'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.tv_like_countClick();
        }
      });
    view = finder.findRequiredView(source, R.id.view_avatarlist, "field 'viewAvatarlist'");
    target.viewAvatarlist = finder.castView(view, R.id.view_avatarlist, "field 'viewAvatarlist'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment_title, "field 'tvTopicCommentTitle'");
    target.tvTopicCommentTitle = finder.castView(view, R.id.tv_topic_comment_title, "field 'tvTopicCommentTitle'");
    view = finder.findRequiredView(source, R.id.ly_topic_comment_content, "field 'lyTopicCommentContent'");
    target.lyTopicCommentContent = finder.castView(view, R.id.ly_topic_comment_content, "field 'lyTopicCommentContent'");
    // btn_more routes taps to btn_moreClick, which opens the full comment list.
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'btn_moreClick'");
    target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.btn_moreClick();
        }
      });
  }

  /**
   * Only the twelve fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.viewTopic = null;
    target.wvContent = null;
    target.ivShareWechat = null;
    target.ivShareWechatmoments = null;
    target.ivShareLike = null;
    target.tvBarTitle = null;
    target.ivArrow = null;
    target.tvLikeCount = null;
    target.viewAvatarlist = null;
    target.tvTopicCommentTitle = null;
    target.lyTopicCommentContent = null;
    target.btnMore = null;
  }
}
