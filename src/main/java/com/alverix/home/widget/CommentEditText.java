/*
 * An EditText that tells one registered listener about presses of the back key. It checks keys in
 * the pre-IME dispatch, so it sees the press before the input method handles it.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 评论输入框
 */
public class CommentEditText extends EditText {

	/**
	 * Holds at most one listener; a later set call replaces it, and null turns reporting off.
	 */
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
    	// The listener fires once per back press, on its release, before the default handling.
    	if(backKeyListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
    			&& event.getAction() == KeyEvent.ACTION_UP) {
    		backKeyListener.onBackKeyClick();
    	}
        // The listener has no effect on the returned value, because the event is always handed on
        // to EditText.
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.backKeyListener = listener;
    }

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

}
