/*
 * A comment bar that inflates its own layout into itself during construction and binds the input
 * field and send label from it. It exposes both through getters so callers can attach listeners
 * and read the text. All three constructors end in the three-argument one, so each path inflates
 * and binds once.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alverix.home.R;

/**
 * 评论框组件
 */
public class CommentSendView extends RelativeLayout {

    /**
     * Both fields stay null until initView binds them at the end of construction.
     */
    @Bind(R.id.et_content)
    CommentEditText etContent;
    @Bind(R.id.tv_send)
    TextView        tvSend;

    /**
     * @return the etContent
     */
	public CommentEditText getEtContent() {
		return etContent;
	}
	/**
	 * @return the tvSend
	 */
	public TextView getTvSend() {
		return tvSend;
	}

	public CommentSendView(Context context) {
        this(context, null);
    }

    public CommentSendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentSendView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout and
        // returns this layout itself, which then becomes the source for binding.
        View view = inflater.inflate(R.layout.view_comment_sendbar, this);
        ButterKnife.bind(this, view);
    }

}
