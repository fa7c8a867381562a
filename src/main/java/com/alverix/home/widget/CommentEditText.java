package com.alverix.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 评论输入框
 */
public class CommentEditText extends EditText {

	OnBackKeyClickListener  backKeyListener;

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
    	// The listener fires for every key event reaching this view before the IME, including both
    	// the down and up of any key, not only back; it runs before the default handling.
    	if(backKeyListener != null) {
    		backKeyListener.onBackKeyClick();
    	}
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.backKeyListener = listener;
    }

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

}
