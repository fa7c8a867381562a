/*
 * Connects a CommentSendView to its child views. bind looks up the input field and the send label
 * by id in the given source and stores them in the target's fields, and unbind clears them again.
 */
package com.alverix.home.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alverix.home.R;

public class CommentSendView$$ViewBinder<T extends CommentSendView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and castView checks the view against the field's
    // type, so the layout must hold both ids with matching types.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.tvSend = null;
  }
}
