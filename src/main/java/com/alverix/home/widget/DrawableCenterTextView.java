/*
 * A TextView that centres its text and a single compound drawable together horizontally by
 * shifting the canvas before normal drawing. onDraw measures the text, the drawable's intrinsic
 * width and the drawable padding, then moves the canvas by half the unused width. With a drawable
 * on both sides, or on neither, it draws as a plain TextView.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 图片与文字整体水平居中显示的TextView
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_VERTICAL);    // 将TextView中的内容上下居中
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context) {
        this(context, null, 0);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	
        Drawable[] drawables = getCompoundDrawables();

        if(null != drawables){
            
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            
            // Only the left and right slots (indices 0 and 2) are examined; top and bottom
            // drawables do not affect the offset.
            if(drawableLeft != null && drawableRight == null) {
                // 左边不为空，并且右边为空：平移画布使图片和文字整体居中
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Example: a view 300 wide with text 100, icon 40 and padding 10 gives a body of
                // 150, so the canvas moves 75 to the right.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            } else if(null == drawableLeft && null != drawableRight) {
                // 左边为空，右边不为空：设置右侧padding并平移画布
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableRight.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // 为Right设置padding
                setPadding(0, 0, (int)(getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        // The translation is applied before super draws, so the text and its drawable are both
        // drawn shifted.
        super.onDraw(canvas);
    }
}
