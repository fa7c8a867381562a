/*
 * A link movement method that lets a TextView's links take taps while a tap on plain text reaches
 * the enclosing view, shared through one lazily built instance.
 */
package com.alverix.home.widget.link;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ClickLinkMovement extends LinkMovementMethod {

    private static ClickLinkMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        //如果没有处理点击事件，将事件传递给父view，调用其onclick方法
        if (!result && event.getAction() == MotionEvent.ACTION_UP){
            ViewParent parentView = widget.getParent();
            if (parentView instanceof ViewGroup) {
                // performClick returns true only when the parent has a click listener, and that
                // becomes the touch result.
                result = ((ViewGroup) parentView).performClick();
            }
        }
        return result;
    }

    public static ClickLinkMovement getInstance() {
        if (instance == null) {
            instance = new ClickLinkMovement();
        }
        return instance;
    }
}
