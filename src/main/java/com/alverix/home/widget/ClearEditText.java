package com.alverix.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An input field with a clear control on the right: the control shows while the field has focus
 * and holds text, and tapping it empties the field. The layout's drawableRight is used as the
 * control when set.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable. It is taken from the layout before setClearIconVisible
        // hides it below.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Sized to the text, so the control does not make the field taller.
        int size = (int) (getTextSize() * 1.5f);
        // setCompoundDrawables uses the drawable's own bounds, so without these bounds the control
        // would draw at zero size.
        clearDrawable.setBounds(0, 0, size, size);
        // Hidden until the field has both focus and text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ClearEditText.this.afterTextChanged(s);
            }
        });
    }

    /**
     * Runs after every text change; subclasses that override it call super to keep the control
     * in step with the text.
     */
    public void afterTextChanged(Editable s) {
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the control even when there is text. Gaining focus shows it only when
        // text is present.
        setClearIconVisible(focused && getText().length() > 0);
    }

    /**
     * A tap released inside the control's area, between the text and the right padding, clears
     * the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the current right drawable means a hidden control cannot be tapped. The area
        // clears text only while the control shows.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the drawable, so this strip is just the control. With
            // width 300, total right padding 60 and padding 12, x must fall between 240 and 288.
            boolean onControl = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onControl) {
                setText("");
            }
        }
        // The event still reaches the text field, so focus and cursor handling stay as usual.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept. Only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
