/*
 * Fills the five view fields of a notification row: bind looks up each id under source, requires
 * the view to exist and casts it to the field's type, and unbind clears the same five fields to
 * null, so the row's views must not be used after unbind until bound again.
 */
package com.alverix.home.widget.comment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.widget.AvatarView;

public class MessageItemV1View$$ViewBinder<T extends MessageItemV1View> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.viewAvatar = finder.castView(finder.findRequiredView(source, R.id.view_avatar, "field 'viewAvatar'"), R.id.view_avatar, "field 'viewAvatar'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    // ivImage is required like the others, so a layout without iv_image fails at bind time.
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
  }

  @Override
  public void unbind(T target) {
    target.viewAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivImage = null;
  }
}
