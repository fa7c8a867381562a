/*
 * Copies the four views a comment row needs into its fields: bind finds each view by id under
 * source, requires it to exist and casts it to the field's type, and unbind sets the same fields
 * back to null.
 */
package com.alverix.home.widget.comment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.widget.AvatarView;

public class CommentItemView$$ViewBinder<T extends CommentItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // With ButterKnife a missing id makes findRequiredView throw, and the quoted field name goes
    // into that error.
    target.viewCommentAvatar = finder.castView(finder.findRequiredView(source, R.id.view_comment_avatar, "field 'viewCommentAvatar'"), R.id.view_comment_avatar, "field 'viewCommentAvatar'");
    target.tvCommentName = finder.castView(finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'"), R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentTime = finder.castView(finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'"), R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentContent = finder.castView(finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'"), R.id.tv_comment_content, "field 'tvCommentContent'");
  }

  @Override
  public void unbind(T target) {
    target.viewCommentAvatar = null;
    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
  }
}
